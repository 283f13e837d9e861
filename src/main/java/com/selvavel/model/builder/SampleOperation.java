/*
 * Named sample operations; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

import com.selvavel.model.operation.OperationStatus;

public enum SampleOperation {
	Pending {
		@Override
		public OperationBuider builder() {
			return new OperationBuider().withStatus(OperationStatus.PENDING);
		}
	};

	public abstract OperationBuider builder();
}
