/*
 * Builds an Agent whose address, port and primary fields are set by name through the inherited
 * setFieldValue, with each setter returning this builder for chaining.
 */
package com.selvavel.model.builder;

import com.selvavel.model.Agent;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

public class AgentBuilder extends AbstractObjectBuilder<Agent> {
	@Override
	protected Agent createDomainObject() {
		return new Agent();
	}

	public AgentBuilder withAddress(String address) {
		setFieldValue("address", address);
		return this;
	}

	public AgentBuilder withPort(Integer port) {
		setFieldValue("port", port);
		return this;
	}

	public AgentBuilder withPrimary(Boolean primary) {
		setFieldValue("primary", primary);
		return this;
	}
}
