/*
 * Event whose payload is only a GId. setId converts text through GId.asGId. getId needs setId or
 * an id-taking constructor first, because the type-only constructor leaves the payload null.
 */
package com.selvavel.model.cep.runtime;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.idtype.GId;

public abstract class IdComplexEvent extends BaseComplexEvent<GId> {
	public IdComplexEvent(final ProcessingMode mode, final ComplexEventType complexEventType, final GId id) {
		super(mode, complexEventType, id);
	}
	
	public IdComplexEvent(final ComplexEventType complexEventType) {
		this(ProcessingMode.DEFAULT, complexEventType, null);
	}

	public void setId(String id) {
		setPayload(GId.asGId(id));
	}

	public String getId() {
		return payload.getValue();
	}
}
