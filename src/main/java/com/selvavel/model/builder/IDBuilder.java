/*
 * Builds plain ID values from a value and a type.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

public class IDBuilder extends AbstractObjectBuilder<ID> {

	public IDBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	public IDBuilder withValue(String value) {
		setFieldValue("value", value);
		return this;
	}

	@Override
	protected ID createDomainObject() {
		return new ID();
	}
}
