package com.selvavel.model.cep.runtime.util.jsonpath.impl;

/**
 * Mutable value object, which contains information about requested call, or call which should be executed
 */
public class CallContext {
    private final AccessKey accessKey;
    private final Object bean;
    private final Object fieldValue;

    private Object value;
    private boolean executed;
    private boolean success;

    /**
     * Write context; bean must not be null, since its class builds the access key.
     */
    CallContext(Object bean, String fieldName, Object fieldValue) {
        this.bean = bean;
        this.fieldValue = fieldValue;
        accessKey = new AccessKey(bean.getClass(), fieldName, AccessKey.AccessType.WRITE);
    }

    /**
     * Read context; the key differs from the write key only in access type, so getter and setter
     * lookups are cached separately.
     */
    CallContext(Object bean, String fieldName) {
        this.bean = bean;
        this.fieldValue = null;
        accessKey = new AccessKey(bean.getClass(), fieldName, AccessKey.AccessType.READ);
    }

    Object getValue() {
        return value;
    }

    void setValue(Object value) {
        this.value = value;
    }

    AccessKey getAccessKey() {
        return accessKey;
    }

    boolean isExecuted() {
        return executed;
    }

    boolean isRead() {
        return accessKey.getAccessType() == AccessKey.AccessType.READ;
    }

    void markExecuted() {
        this.executed = true;
    }

    /**
     * Success means an access path was found and invoked; for a setting it also means the
     * reflective call did not throw.
     */
    void markSuccess() {
        this.success = true;
    }

    public String getFieldName() {
        return accessKey.getFieldName();
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public Object getBean() {
        return bean;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Class<?> getBeanClass() {
        return getBean().getClass();
    }
}
