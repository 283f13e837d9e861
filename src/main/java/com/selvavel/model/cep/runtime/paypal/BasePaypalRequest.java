package com.selvavel.model.cep.runtime.paypal;

import com.selvavel.model.cep.CepOutput;

/**
 * Base class for Paypal outbound requests
 */
public abstract class BasePaypalRequest implements CepOutput {
}
