package com.selvavel.model.cep.runtime.util.jsonpath;

import com.selvavel.model.cep.runtime.util.jsonpath.impl.PropertyAccessor;

import java.util.List;

/**
 * Structure passed to
 * {@link JsonPathEventHelper#getObject(Object, String, Object, AccessPathRequest)}
 * or
 * {@link JsonPathEventHelper#setOrCreateValue(Object, String, Object, AccessPathRequest)}
 * methods - from {@link JsonPathEventHelper} - to specify which intent,
 * such as GET (retrieve) or SET (update /create to object hierarchy)
 * should be operated.
 */
class AccessPathRequest {
	
	/**
	 * Intent of the user - e.g. getting or setting a value 
	 * (as specified in {@link JsonPathEventHelper#getNarrowedObject(Object, String, Class, Object)} 
	 * or {@link JsonPathEventHelper#setValue(Object, String, Object)}
	 * or {@link JsonPathEventHelper#setValues(Object, Object...)}
	 */
	private JsonPathEventHelper.OperationType intent;
	
	/**
	 * Should objects be allowed to be created in the reference hierarchy if
	 * a given reference cannot be found?
	 */
	private boolean allowCreate;
	
	/**
	 * Determined e.g. by setValue - the name of the 
	 * property to which the value is to be set - 
	 * to be evaluated by property accessors
	 */
	private String propertyToSet;
	
	
	static AccessPathRequest pathRequest() {
		return new AccessPathRequest();
	}

	public JsonPathEventHelper.OperationType getIntent() {
		return intent;
	}
	
	/**
	 * @return true when the intent is setting a value
	 */
	public boolean isSet() {
		return this.intent == JsonPathEventHelper.OperationType.SET;
	}
	
	/**
	 * @return list of accessors to be evaluated for the operation to be performed
	 */
	public List<PropertyAccessor<?>> getAccessors() {
		return intent.getAccessors();
	}

	public boolean isAllowCreate() {
		return allowCreate;
	}
	
	public AccessPathRequest intentTo(JsonPathEventHelper.OperationType intent) {
		this.intent = intent;
		return this;
	}

	/**
	 * @param allowCreation whether objects may be created
	 *        within the reference's object hierarchy
	 * @return this request
	 */
	public AccessPathRequest allowCreation(boolean allowCreation) {
		this.allowCreate = allowCreation;
		return this;
	}

	public String getPropertyToSet() {
		return propertyToSet;
	}

	public void setPropertyToSet(String propertyToSet) {
		this.propertyToSet = propertyToSet;
	}
	
}
