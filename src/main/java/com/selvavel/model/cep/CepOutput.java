package com.selvavel.model.cep;

import java.io.Serializable;

/**
 * Marker for what a CEP rule emits: complex events and outbound commands.
 */
public interface CepOutput extends Serializable {
}
