/*
 * Base class for complex events that pair a typed payload with a map of underscore-prefixed
 * attributes such as mode, type and origin. The constructors store mode and type in the map, then
 * assign the payload, then apply fragments. Fragments only take effect when the payload is an
 * AbstractDynamicProperties. The getters read attributes back and accept either enum values or
 * their String forms. Equality, hashing and toString are all built from the same map and payload.
 */
package com.selvavel.model.cep.runtime;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.util.jsonpath.JsonPathEventHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONProperty;

public abstract class BaseComplexEvent<T> implements ComplexEvent<T> {
	private static final long serialVersionUID = 6748009011171936857L;

	public static final String ATTR_MODE = "_mode";
	
	public static final String ATTR_TYPE = "_type";
	
	public static final String ATTR_ORIGIN = "_origin";

	public static final String CEP_ORIGIN_VALUE = "cep";
	
	public static final String CLASS_NAME = "_className";
	
	public static final String REQUEST_ID = "_requestId";

	/**
	 * setAttrs swaps in the caller's map itself, so later writes land in that map too.
	 */
	private Map<String, Object> attrs = new HashMap<>();
	
	protected T payload;

	public BaseComplexEvent() {
		this(null, null, null);
	}

	protected BaseComplexEvent(T payload) {
		this(null, null, payload);
	}
	
	protected BaseComplexEvent(ProcessingMode mode, ComplexEventType type, T payload) {
		this(mode, type, payload, null);
	}
	
	/**
	 * The mode makes a round trip through its String form: get_mode produces the String, and
	 * asProcessingMode turns it back into the enum.
	 */
	protected BaseComplexEvent(BaseComplexEvent<T> source, Object[] fragments) {
		this(asProcessingMode(source.get_mode()), source.get_type(), source.getPayload(), fragments);
	}
	
	/**
	 * The payload must be set before setFragments, which writes fragments into it. A null mode or
	 * type leaves its key absent, since setAttr drops nulls.
	 */
	protected BaseComplexEvent(ProcessingMode mode, ComplexEventType type, T payload, Object[] fragments) {
		setAttr(ATTR_MODE, mode);
		setAttr(ATTR_TYPE, type);
		this.payload = payload;
		setFragments(fragments);
	}

	@JSONProperty(ignoreIfNull = true, value = CLASS_NAME)
	public String getClassName() {
		return this.getClass().getName();
	}

	/**
	 * Drops any incoming value, so _className always follows the runtime class.
	 */
	@JSONProperty(ignore = true, value = CLASS_NAME)
	public void setClassName(final String val) {

	}
	
	/**
	 * Unlike setAttr, this stores even a null result, so a null or empty mode leaves _mode mapped
	 * to null. An unknown name makes ProcessingMode.valueOf throw IllegalArgumentException.
	 */
	public void set_mode(final String mode) {
		attrs.put(ATTR_MODE, asProcessingMode(mode));
	}

    @Override
    public void set_origin(final String origin) {
        attrs.put(ATTR_ORIGIN, origin);
    }

    @Override
	@JSONProperty(ignore = true)
	public String get_mode() {
		final Object mode = attrs.get(ATTR_MODE);
		if (mode == null) {
			return null;
		}
		return String.valueOf(mode);
	}
	
	/**
	 * The type may be stored as the enum or as its name in a String, for example via setAttrs. A
	 * String is converted by valueOf.
	 */
	@Override
	@JSONProperty(ignore = true)
	public ComplexEventType get_type() {
		if (attrs.get(ATTR_TYPE) instanceof String) {
            return ComplexEventType.valueOf((String) attrs.get(ATTR_TYPE));
        } else {
            return (ComplexEventType) attrs.get(ATTR_TYPE);
        }
	}

    /**
     * With no origin stored, String.valueOf yields the text "null", not null.
     */
    @Override
    @JSONProperty(ignore = true)
    public String get_origin() {
        if (attrs.get(ATTR_ORIGIN) instanceof String) {
            return (String) attrs.get(ATTR_ORIGIN);
        } else {
            return String.valueOf(attrs.get(ATTR_ORIGIN));
        }
    }
	
	@Override
	public Map<String, Object> getAttrs() {
		return attrs;
	}
	
	@JSONProperty(ignore=true)
	public <T> T getAttr(final String key) {
		return (T)getAttrs().get(key);
	}

	@Override
	@JSONProperty(ignore=true)
	public T getPayload() {
		return payload;
	}
	
	public void setPayload(T payload) {
		this.payload = payload;
	}

	/**
	 * Null values are skipped, so any earlier value under the key stays.
	 */
	public void setAttr(final String name, final Object value) {
		if (value != null){
			this.attrs.put(name, value);
		}
	}

	public void setAttrs(final Map<String, Object> attrs) {
		this.attrs = attrs;
	}
	
	@Override
	public int hashCode() {
		int result = attrs != null ? attrs.hashCode() : 0;
		result = 31 * result + (payload != null ? payload.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final BaseComplexEvent that = (BaseComplexEvent) o;

        if (attrs != null ? !attrs.equals(that.attrs) : that.attrs != null)
            return false;
        if (payload != null ? !payload.equals(that.payload) : that.payload != null)
            return false;

        return true;
	}
	
	@Override
    public String toString() {
		return this.getClass().getSimpleName() + "{payload=" + payload + ",attrs=" + attrs + "}";
    }
	
	public void setFragments(Object[] fragments) {
		if (fragments == null) {
			return;
		}
		final T payload = getPayload();
		if (payload != null && payload instanceof AbstractDynamicProperties) {
			JsonPathEventHelper.setFragments((AbstractDynamicProperties)payload, fragments);
		}
	}
	
	@JSONProperty(ignore=true)
	public Object[] getFragments() {
		return new Object[0];
	}
	
	private static ProcessingMode asProcessingMode(String mode) {
		return StringUtils.isEmpty(mode) ? null : ProcessingMode.valueOf(mode); 
	}
}
