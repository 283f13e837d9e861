/*
 * Pass-through Svenson converter for ProcessSource: both directions return null or an existing
 * ProcessSource unchanged. Any other type raises IllegalArgumentException, so sources cross
 * serialization as objects and are never converted.
 */
package com.selvavel.model.process;

import org.svenson.converter.TypeConverter;

/**
 * Converts between {@link ProcessSource}-instances and their Svenson representation.
 */
public class ProcessSourceConverter implements TypeConverter {

    /**
     * Accepts only input that is already a ProcessSource. A string or any other raw JSON value is
     * rejected rather than parsed.
     */
    @Override
    public Object fromJSON(Object in) {
        if (in == null) {
            return null;
        }
        if (in instanceof ProcessSource) {
            return in;
        }
        throw new IllegalArgumentException("Parameter must be a ProcessSource, was " + in.getClass().toString());
    }

    @Override
    public Object toJSON(Object in) {
        if (in == null) {
            return null;
        }
        if (in instanceof ProcessSource) {
            return in;
        }
                throw new IllegalArgumentException("Parameter must be a ProcessSource, was " + in.getClass().toString());
    }
}
