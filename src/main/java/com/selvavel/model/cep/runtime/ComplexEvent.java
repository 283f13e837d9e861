/*
 * Contract for complex events: a mode and a type, an attribute map, a typed payload, and an origin
 * that can be read and written.
 */
package com.selvavel.model.cep.runtime;

import com.selvavel.model.cep.CepOutput;
import com.selvavel.model.cep.ComplexEventType;

import java.util.Map;

public interface ComplexEvent<T> extends CepOutput {

	public String get_mode();

	public ComplexEventType get_type();
	
	public Map<String, Object> getAttrs();

	public T getPayload();

	public String get_origin();

	public void set_origin(final String origin);
	
}
