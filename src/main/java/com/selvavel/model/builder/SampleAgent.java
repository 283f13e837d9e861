/*
 * Named sample agents; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

public enum SampleAgent {
	PlainAgent {
		@Override
		public AgentBuilder builder() {
			return new AgentBuilder().withAddress("127.0.0.1").withPort(8080).withPrimary(Boolean.TRUE);
		}
	};

	public abstract AgentBuilder builder();
}
