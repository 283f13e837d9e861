/*
 * Immutable key for cached bean property access that combines the bean class, the property name
 * and whether the access reads or writes. Equality and hash use all three, so a read and a write
 * of one property get separate entries.
 */
package com.selvavel.model.cep.runtime.util.jsonpath.impl;

import java.util.Objects;

/**
 * It is immutable and identifies a cached access: bean class, property name and read or write
 */
class AccessKey {
    enum AccessType {
        READ, WRITE
    }

    private final Class<?> beanClass;
    private final String fieldName;
    private final AccessType accessType;

    AccessKey(Class<?> beanClass, String fieldName, AccessType accessType) {
        this.beanClass = beanClass;
        this.fieldName = fieldName;
        this.accessType = accessType;
    }

    String getFieldName() {
        return fieldName;
    }

    AccessType getAccessType() {
        return accessType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccessKey other = (AccessKey) o;
        // beanClass is compared with equals directly and so must not be null; a null fieldName
        // matches only another null.
        return beanClass.equals(other.beanClass) && Objects.equals(fieldName, other.fieldName) && accessType == other.accessType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(beanClass, fieldName, accessType);
    }
}
