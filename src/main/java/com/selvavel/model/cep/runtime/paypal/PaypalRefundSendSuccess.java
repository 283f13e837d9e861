package com.selvavel.model.cep.runtime.paypal;

/**
 * Event sent upon a successful refund attempt.
 */
public class PaypalRefundSendSuccess extends BasePaypalResponse<PaypalRefundSend> {
	/**
	 * Carries only the refund request; no result data is kept on success.
	 */
	public PaypalRefundSendSuccess(PaypalRefundSend payload) {
		super(payload);
	}
	public PaypalRefundSend getRequest() { return getPayload(); }
}
