/*
 * Resolves and performs reflective reads and writes of a named property through one shared
 * instance and a concurrent cache keyed by AccessKey (bean class, name, read or write). Each call
 * builds a CallContext and tries three steps in order: a cached Access, then a declared field
 * found up the class chain, then a bean read or write method from commons-beanutils. The first
 * step that finds a way marks the context executed, caches the Access and invokes it; if none
 * does, a missing entry is cached so later calls stop at the cache.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * It uses reflection to access property of value in field level or using method api.
 */
public class ReflectionPropertyAccessorHelper {
    private static final Logger logger = LoggerFactory.getLogger(ReflectionPropertyAccessorHelper.class);
    private static ReflectionPropertyAccessorHelper instance;

    /**
     * Entries are added with putIfAbsent, so the first resolution stored for a key wins and is
     * never replaced.
     */
    private ConcurrentMap<AccessKey, Access> cache;

    public static ReflectionPropertyAccessorHelper getInstance() {
        return instance;
    }

    static {
        instance = new ReflectionPropertyAccessorHelper();
    }

    protected ReflectionPropertyAccessorHelper() {
        cache = new ConcurrentHashMap();
    }

    public boolean setProperty(Object bean, String fieldName, Object fieldValue) {
        CallContext context = new CallContext(bean, fieldName, fieldValue);
        executeGetOrSet(context);
        // False when no field or bean write method was found, including a cached missing entry, or
        // when the reflective write threw.
        return context.isSuccess();
    }

    public Object getProperty(Object bean, String fieldName) {
        CallContext context = new CallContext(bean, fieldName);
        executeGetOrSet(context);
        // Null both for an absent property and for a read that threw.
        return context.getValue();
    }

    private void executeGetOrSet(CallContext context) {
        getOrSetPropertyInCachedWay(context);
        if (!context.isExecuted()) {
            getOrSetPropertyDirect(context);
        }
        if (!context.isExecuted()) {
            getOrSetPropertyByGetter(context);
        }
        if (!context.isExecuted()) {
            // READ and WRITE keys are separate. For example, a read of name x on a class with no
            // field x and no getter caches a missing READ key, while a later write of x is still
            // resolved on its own.
            cache.putIfAbsent(context.getAccessKey(), Access.missing());
        }
    }



    // ***** methods of this class group are responsible for accessing access item in cache and further
    // invoking scanning method to additionally retrieve it, if needed *****

    void getOrSetPropertyInCachedWay(CallContext context) {
        Access access = cache.get(context.getAccessKey());
        if (access == null) {
            return;
        }
        // A cached missing entry still marks the context executed, which stops the field and
        // method scans from running again.
        context.markExecuted();
        if (access.hasAnyAccess()) {
            invokePropertyOperation(access, context);
        }
    }

    void getOrSetPropertyDirect(CallContext context) {
        Class<?> clazz = context.getBeanClass();
        Field field = findField(clazz, context.getFieldName());
        if (field != null) {
            context.markExecuted();
            // setAccessible lets private fields, including those declared in superclasses, be read
            // and written; the Field is cached already opened.
            field.setAccessible(true);
            Access access = Access.byField(field);
            cache.putIfAbsent(context.getAccessKey(), access);
            invokePropertyOperation(access, context);
        }
    }

    private void invokePropertyOperation(Access access, CallContext context) {
        // Marked before invoking; a setting that throws clears it again, a reading that throws
        // keeps it and gives null.
        context.markSuccess();
        if (context.isRead()) {
            invokePropertyGetting(access, context);
        } else {
            invokePropertySetting(access, context);
        }
    }

    private void invokePropertySetting(Access access, CallContext context) {
        try {
            if (access.isDirectAccess()) {
                access.getField().set(context.getBean(), context.getFieldValue());
            } else {
                access.getMethod().invoke(context.getBean(), context.getFieldValue());
            }
        } catch (Exception ex) {
            logger.warn(String.format("Problem occured setting property %s in class %s", context.getFieldName(), context.getBeanClass()), ex);
            context.setSuccess(false);
        }
    }

    private void invokePropertyGetting(Access access, CallContext context) {
        Object value = null;
        try {
            if (access.isDirectAccess()) {
                value = access.getField().get(context.getBean());
            } else {
                value = access.getMethod().invoke(context.getBean());
            }
        } catch (Exception ex) {
            logger.warn(String.format("Problem occured getting property in class %s", context.getBeanClass()), ex);
        }
        context.setValue(value);
    }

    private Field findField(Class<?> clazz, String fieldName) {
        Field field = null;
        // Walks from the bean class up through its superclasses, and the first declaring class
        // wins, so a subclass field hides a parent field of the same name. Any exception other
        // than NoSuchFieldException stops the walk and returns null.
        while (clazz != null && field == null) {
            try {
                field = clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException nsex) {
                clazz = clazz.getSuperclass();
            } catch (Exception e) {
                break;
            }
        }
        return field;
    }

    void getOrSetPropertyByGetter(CallContext context) {
        Method method = prepareReadWriteMethod(context);
        if (method == null) {
            return;
        }
        context.markExecuted();
        Access access = Access.byMethod(method);
        cache.putIfAbsent(context.getAccessKey(), access);
        invokePropertyOperation(access, context);
    }

    /**
     * For a write to a read-only property the descriptor has no write method, so null is returned
     * and the lookup ends in a cached missing entry.
     */
    private Method prepareReadWriteMethod(CallContext context) {
        PropertyDescriptor propertyDescriptor;
        try {
            propertyDescriptor = PropertyUtils.getPropertyDescriptor(context.getBean(), context.getFieldName());
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
        if (propertyDescriptor != null) {
            if (context.isRead()) {
                return propertyDescriptor.getReadMethod();
            } else {
                return propertyDescriptor.getWriteMethod();
            }
        }
        return null;
    }
}
