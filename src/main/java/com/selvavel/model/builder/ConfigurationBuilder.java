/*
 * Builds Configuration documents, with extra properties handled by AbstractDocumentBuilder; all
 * three id setters target the field named id.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.selvavel.model.configuration.Configuration;
import com.selvavel.model.idtype.GId;

public class ConfigurationBuilder extends AbstractDocumentBuilder<Configuration> {

	public static ConfigurationBuilder aConfiguration()  {
		return new ConfigurationBuilder();
	}

	/**
	 * Accepts any object and converts it with GId.asGId before storing it.
	 */
	public ConfigurationBuilder withGId(Object id) {
		setFieldValue("id", GId.asGId(id));
		return this;
	}

	public ConfigurationBuilder withID(ID id) {
	    setFieldValue("id", id);
	    return this;
	}

	/**
	 * Hands over the builder itself through setFieldValueBuilder instead of a built ID.
	 */
	public ConfigurationBuilder withID(IDBuilder id) {
	    setFieldValueBuilder("id", id);
	    return this;
	}

	public ConfigurationBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	@Override
	protected Configuration createDomainObject() {
		return new Configuration();
	}

}
