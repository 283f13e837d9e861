/*
 * Holds an identifier: a value with an optional type and name, plus the dynamic properties
 * inherited from JSONBase. Equality and hashing use only the class, type and value. Name and
 * dynamic properties therefore never change whether two ids are equal. toString gives the bare
 * value.
 */
package com.selvavel.model;

import java.util.Objects;

import org.svenson.JSONProperty;

/**
 * An id: a value with an optional type and name, plus dynamic properties; equal ids have the same class, type and
 * value.
 */
public class ID extends JSONBase {

    private String type;

    private String value;

    private String name;

    public ID() {
    }

    public ID(String value) {
        this.value = value;
    }

    /**
     * Null-safe: a null id gives null.
     */
    public static String asString(ID id) {
        return id == null ? null : id.getValue();
    }

    @JSONProperty(ignoreIfNull = true)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test keeps an instance of a subclass from equaling a plain ID with the same
        // type and value.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ID other = (ID) o;
        // Name is left out, so new ID("1") with name "a" equals one with name "b".
        return Objects.equals(type, other.type) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        // Returns null while no value is set.
        return value;
    }
}
