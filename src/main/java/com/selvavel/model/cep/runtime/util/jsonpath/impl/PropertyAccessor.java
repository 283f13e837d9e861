/*
 * Base for accessors that adapt a bean and then read or write a named property on it. applyTo
 * picks the target view or returns null to decline, and the final getProperty and setProperty turn
 * that into null or false before any subclass hook runs.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import java.util.HashMap;
import java.util.Map;

public abstract class PropertyAccessor<K> {

    public final Object getProperty(Object bean, String propertyName, boolean allowCreate) {
        K sourceBean = applyTo(bean);
        if (sourceBean == null) {
            return null;
        }
        return doGetProperty(sourceBean, propertyName, allowCreate);
    }

    public final boolean setProperty(Object bean, String propertyName, Object value) {
        K targetBean = applyTo(bean);
        if (targetBean == null) {
            return false;
        }
        return doSetProperty(targetBean, propertyName, value);
    }

    public final Object createIfNeeded(Map<String, Object> attrs, String propertyName, boolean allowCreate, Object result) {
        // An existing non-null value is returned untouched; only a missing one with allowCreate
        // gets a fresh map.
        if (result == null && allowCreate) {
            result = new HashMap<>();
            attrs.put(propertyName, result);
        }
        return result;
    }

    public abstract K applyTo(Object bean);

    public abstract Object doGetProperty(K bean, String propertyName, boolean allowCreate);

    public abstract boolean doSetProperty(K bean, String propertyName, Object value);

}
