package com.selvavel.model.cep;

/**
 * Marker for a CEP output of the debug kind.
 */
public interface DebugCepOutput extends CepOutput {
}
