/*
 * Treats a ComplexEvent's attrs map as its property store; any other bean is declined by applyTo,
 * so the base class returns null or false.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import com.selvavel.model.cep.runtime.ComplexEvent;

public class ComplexEventPropertyAccessor extends PropertyAccessor<ComplexEvent<?>>{

    @Override
    public ComplexEvent<?> applyTo(Object bean) {
        if (bean instanceof ComplexEvent) {
            return (ComplexEvent<?>) bean;
        }
        return null;
    }

    @Override
    public  Object doGetProperty(ComplexEvent<?> bean, String propertyName, boolean allowCreate) {
        Object result = bean.getAttrs().get(propertyName);
        // With allowCreate, a missing or null entry is replaced by a new empty HashMap that is
        // stored in attrs and returned.
        return createIfNeeded(bean.getAttrs(), propertyName, allowCreate, result);
    }

    @Override
    public   boolean doSetProperty(ComplexEvent<?> bean, String propertyName, Object value) {
        bean.getAttrs().put(propertyName, value);
        return true;
    }
}
