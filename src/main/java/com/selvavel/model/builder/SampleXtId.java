/*
 * Named sample external ids; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

public enum SampleXtId {
	PlainXtId {
		@Override
		public XtIdBuilder builder() {
			return new XtIdBuilder().withType("sample_xtid_type").withValue("sample_xtid_value");
		}
	};

	public abstract XtIdBuilder builder();
}
