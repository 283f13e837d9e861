package com.selvavel.model.cep.runtime;

public interface EventProcessor {

	public <T> void process(ComplexEvent<T> event);
	
	/**
	 * @param exception which caused exceptionally completed future
	 * @return true if {@link EventProcessor} implementation handled the exception
	 */
	default boolean faultProcessing(final Throwable exception) {
		return false;
	}
	
}
