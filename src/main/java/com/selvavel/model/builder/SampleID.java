/*
 * Named sample ids; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

public enum SampleID {
	PlainID {
		@Override
		public IDBuilder builder() {
			return new IDBuilder().withType("sample_id_type").withValue("sample_id_value");
		}
	};

	public abstract IDBuilder builder();
}
