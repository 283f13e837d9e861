/*
 * Holds one resolved way to reach a property: a Field, a Method, or neither. The reflection helper
 * caches these by access key, so later lookups skip scanning.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * It is immutable and describes access to property, either by method or directly by field
 */
class Access {
    private final Field field;
    private final Method method;

    static Access byField(Field field) {
        return new Access(field, null);
    }

    static Access byMethod(Method method) {
        return new Access(null, method);
    }

    /**
     * Neither a field nor a method is set. It is cached to record that a lookup found no way in,
     * so hasAnyAccess() is false and nothing gets invoked.
     */
    static Access missing() {
        return new Access(null, null);
    }

    private Access(Field field, Method method) {
        this.method = method;
        this.field = field;
    }

    Field getField() {
        return field;
    }

    Method getMethod() {
        return method;
    }

    boolean isDirectAccess() {
        return field != null;
    }

    boolean isByMethodAccess() {
        return method != null;
    }

    boolean hasAnyAccess() {
        return isDirectAccess() || isByMethodAccess();
    }
}
