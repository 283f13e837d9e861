/*
 * Builds external ids (XtId) from a value and a type.
 */
package com.selvavel.model.builder;

import com.selvavel.model.idtype.XtId;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

public class XtIdBuilder extends AbstractObjectBuilder<XtId> {

	public XtIdBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	public XtIdBuilder withValue(String value) {
		setFieldValue("value", value);
		return this;
	}

	@Override
	protected XtId createDomainObject() {
		return new XtId();
	}
}
