/*
 * Pairs the PaypalDebitSend request, held as the event payload, with the PaypalSale returned for
 * it.
 */
package com.selvavel.model.cep.runtime.paypal;

/**
 * Event sent upon a successful debit attempt.
 */
public class PaypalDebitSendSuccess extends BasePaypalResponse<PaypalDebitSend> {
	/**
	 * Set only by the constructor, since the class has no setter.
	 */
	private PaypalSale sale;
	
	public PaypalDebitSendSuccess(PaypalDebitSend payment, PaypalSale sale) {
		super(payment);
		this.sale = sale;
	}
	
	public PaypalDebitSend getRequest() { return getPayload(); }
	public PaypalSale getSale() { return sale; }
}
