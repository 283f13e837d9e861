/*
 * Pairs the attempted PaypalDebitSend, held as the event payload, with the Throwable that ended
 * the attempt.
 */
package com.selvavel.model.cep.runtime.paypal;

/**
 * Event sent upon a failed debit attempt.
 */
public class PaypalDebitSendFailure extends BasePaypalResponse<PaypalDebitSend> {
	private final Throwable cause;
	
	public PaypalDebitSendFailure(PaypalDebitSend payload, Throwable cause) {
		super(payload);
		this.cause = cause;
	}
	public Throwable getCause() { return cause; }
	
	public PaypalDebitSend getRequest() { return getPayload(); }
	/**
	 * Needs a non-null cause; returns whatever message the Throwable carries, which may itself be
	 * null.
	 */
	public String getError() { return cause.getMessage(); }
}
