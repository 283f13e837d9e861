package com.selvavel.model.cep.runtime.paypal;

/**
 * Request command for a debit
 */
public class PaypalDebitSend extends BasePaypalRequest {
}
