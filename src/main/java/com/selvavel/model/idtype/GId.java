package com.selvavel.model.idtype;

import com.selvavel.model.ID;

import java.util.function.Function;

import org.svenson.JSONProperty;

/**
 * Global id of a document: a numeric string value.
 */
public class GId extends ID {

    public GId() {
    }

    public GId(String value) {
        super(value);
    }

    /**
     * Null gives null, a GId itself, another ID a GId of its value, anything else a GId of its text.
     */
    public static GId asGId(Object id) {
        if (id == null || id instanceof GId) {
            return (GId) id;
        }
        if (id instanceof ID) {
            return new GId(((ID) id).getValue());
        }
        return new GId(id.toString());
    }

    public static Function<Object, GId> asGId() {
        return GId::asGId;
    }

    /**
     * The value as a number; null when there is no value.
     */
    @JSONProperty(ignore = true)
    public Long getLong() {
        return getValue() == null ? null : Long.valueOf(getValue());
    }
}
