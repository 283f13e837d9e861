/*
 * Named sample global ids; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

public enum SampleGId {
	PlainGId {
		@Override
		public GIdBuilder builder() {
			return new GIdBuilder().withValue("100");
		}
	};

	public abstract GIdBuilder builder();
}
