package com.selvavel.model;

import com.selvavel.model.idtype.GId;

import org.svenson.converter.TypeConverter;

/**
 * Svenson converter that writes an id as its string value and reads the string back as a GId.
 */
public class IDTypeConverter implements TypeConverter {

    @Override
    public Object toJSON(Object in) {
        return in instanceof ID ? ((ID) in).getValue() : in;
    }

    @Override
    public Object fromJSON(Object in) {
        return GId.asGId(in);
    }
}
