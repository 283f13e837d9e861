/*
 * Builds global ids (GId) from a value.
 */
package com.selvavel.model.builder;

import com.selvavel.model.idtype.GId;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

public class GIdBuilder extends AbstractObjectBuilder<GId> {

	/**
	 * Stores the value under the field name "value" for the GId being built and returns this
	 * builder, so calls can chain.
	 */
	public GIdBuilder withValue(String value) {
		setFieldValue("value", value);
		return this;
	}

	@Override
	protected GId createDomainObject() {
		return new GId();
	}
}
