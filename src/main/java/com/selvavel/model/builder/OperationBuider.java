/*
 * Builds Operation documents.
 */
package com.selvavel.model.builder;

import com.selvavel.model.idtype.GId;
import com.selvavel.model.operation.Operation;
import com.selvavel.model.operation.OperationStatus;

public class OperationBuider extends AbstractDocumentBuilder<Operation> {

	public OperationBuider withId(GId id) {
		setFieldValue("id", id);
		return this;
	}

	/**
	 * SampleOperation.Pending starts its builder with this set to PENDING; like withId, it returns
	 * this builder for chaining.
	 */
	public OperationBuider withStatus(OperationStatus status) {
		setFieldValue("status", status);
		return this;
	}

	@Override
	protected Operation createDomainObject() {
		return new Operation();
	}
}
