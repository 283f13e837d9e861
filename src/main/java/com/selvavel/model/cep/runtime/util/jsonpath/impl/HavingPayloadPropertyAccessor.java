/*
 * Reads and writes properties on an AbstractDynamicProperties bean, given either directly or as
 * the payload of a ComplexEvent. Reads check the dynamic attrs first and then fall back to the
 * generic accessor; writes try the generic accessor first and put into attrs when that fails.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import com.selvavel.model.cep.runtime.ComplexEvent;

import org.svenson.AbstractDynamicProperties;

public class HavingPayloadPropertyAccessor extends PropertyAccessor<AbstractDynamicProperties>{
    private AnyObjectPropertyAccessor anyObjectPropertyAccessor = new AnyObjectPropertyAccessor();

    @Override
    public AbstractDynamicProperties applyTo(Object bean) {
        if (bean instanceof AbstractDynamicProperties) {
            return  (AbstractDynamicProperties) bean;
        }

        if (bean instanceof ComplexEvent) {
            // Recurses on the payload, so a ComplexEvent whose payload is null or not an
            // AbstractDynamicProperties yields null.
            final Object payload = ((ComplexEvent) bean).getPayload();
            return applyTo(payload);
        }

        return null;
    }

    @Override
    public  Object doGetProperty(AbstractDynamicProperties bean, String propertyName, boolean allowCreate) {
        Object result = bean.getAttrs().get(propertyName);
        if (result == null) {
            result = anyObjectPropertyAccessor.getProperty(bean, propertyName, allowCreate);
        }
        return createIfNeeded(bean.getAttrs(), propertyName, allowCreate, result);
    }

    @Override
    public   boolean doSetProperty(AbstractDynamicProperties bean, String propertyName, Object value) {
        if (anyObjectPropertyAccessor.setProperty(bean, propertyName, value)) {
            return true;
        }
        bean.getAttrs().put(propertyName, value);
        return true;
    }
}
