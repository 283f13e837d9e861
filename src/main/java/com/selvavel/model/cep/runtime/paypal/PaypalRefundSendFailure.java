/*
 * Pairs the attempted PaypalRefundSend, held as the event payload, with the Throwable that ended
 * the attempt.
 */
package com.selvavel.model.cep.runtime.paypal;

/**
 * Event sent upon a failed refund attempt.
 */
public class PaypalRefundSendFailure extends BasePaypalResponse<PaypalRefundSend> {
	private final Throwable cause;
	
	public PaypalRefundSendFailure(PaypalRefundSend payload, Throwable cause) {
		super(payload);
		this.cause = cause;
	}
	public Throwable getCause() { return cause; }
	
	public PaypalRefundSend getRequest() { return getPayload(); }
	/**
	 * Dereferences cause, so cause must be non-null here; the Throwable's message can itself be
	 * null.
	 */
	public String getError() { return cause.getMessage(); }
}
