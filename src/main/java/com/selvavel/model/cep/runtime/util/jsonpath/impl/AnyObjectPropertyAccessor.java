/*
 * Reads and writes a named property on any object: Map beans go through get and put, and every
 * other bean goes through the shared reflection helper.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import java.util.Map;

public class AnyObjectPropertyAccessor extends PropertyAccessor<Object>{

    @Override
    public Object applyTo(Object bean) {
        return bean;
    }

    @Override
    public  Object doGetProperty(Object bean, String propertyName, boolean allowCreate) {
        Object result = null;
        Map beanMap = null;
        if (bean instanceof Map) {
            beanMap = (Map) bean;
            result = beanMap.get(propertyName);
        } else {
            result = ReflectionPropertyAccessorHelper.getInstance().getProperty(bean, propertyName);
        }
        // Auto-creation applies only to Map beans; for a plain object a null result stays null
        // even when allowCreate is true, since there is no map to put a new value into.
        if (result == null && beanMap != null) {
            result = createIfNeeded(beanMap, propertyName, allowCreate, result);
        }

        return result;
    }

    @Override
    public   boolean doSetProperty(Object bean, String propertyName, Object value) {
        if (bean instanceof Map){
            ((Map) bean) .put(propertyName, value);
            return true;
        } else {
            return ReflectionPropertyAccessorHelper.getInstance().setProperty(bean, propertyName, value);
        }
    }
}
