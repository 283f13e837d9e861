package com.selvavel.model.cep.runtime.paypal;

import com.selvavel.model.cep.runtime.BaseComplexEvent;

/**
 * Base class for Paypal inbound events
 * 
 * @param <T>
 *            the type of the request payload for this response
 */
public abstract class BasePaypalResponse<T extends BasePaypalRequest> extends BaseComplexEvent<T> {
	/**
	 * The no-argument constructor leaves the payload to the superclass default; the second stores
	 * the originating request as payload.
	 */
	protected BasePaypalResponse() {}
	protected BasePaypalResponse(T payload) { super(payload); }
}
