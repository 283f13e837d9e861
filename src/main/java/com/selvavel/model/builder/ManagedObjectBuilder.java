/*
 * Builds ManagedObject documents; fragments come through AbstractDocumentBuilder.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.idtype.GId;

public class ManagedObjectBuilder extends AbstractDocumentBuilder<ManagedObject> {

	/**
	 * Each setter passes a field name ("id", "name" or "type") and its value to setFieldValue and
	 * returns this builder; SampleManagedObject chains withName and withType this way.
	 */
	public ManagedObjectBuilder withID(GId id) {
		setFieldValue("id", id);
		return this;
	}

	public ManagedObjectBuilder withName(String name) {
		setFieldValue("name", name);
		return this;
	}

	public ManagedObjectBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	@Override
	protected ManagedObject createDomainObject() {
		return new ManagedObject();
	}
}
