/*
 * Converts ProcessType values between objects and JSON strings for Svenson. toJSON writes the
 * built-in enum and ProcessTypeImpl as their name() and any other ExtensibleEnum in
 * ExtensibilityConverter's string form. fromJSON accepts only strings and hands them to
 * asProcessType. Null passes through in both directions, and any other input type raises
 * IllegalArgumentException.
 */
package com.selvavel.model.process;

import com.selvavel.model.ExtensibleEnum;
import com.selvavel.model.util.ExtensibilityConverter;

import org.svenson.converter.TypeConverter;

/**
 * Converts between {@link ProcessType}-instances and their Svenson representation.
 */
public class ProcessTypeConverter implements TypeConverter {

    public Object fromJSON(Object in) {
        if (in == null) {
            return null;
        }
        if (in instanceof String) {
            return asProcessType((String) in);
        }
        throw new IllegalArgumentException("Parameter must be a String, was a " + in.getClass().toString());
    }

    public Object toJSON(Object in) {
        if (in == null) {
            return null;
        }
        // ProcessTypeValues is an ExtensibleEnum too, so this check must come first. Otherwise it
        // would be written in extensibility form instead of as a bare name.
        if (in instanceof ProcessTypeValues) {
            return ((ProcessTypeValues) in).name();
        }
        if (in instanceof ProcessTypeImpl) {
            return ((ProcessTypeImpl) in).name();
        }
        if(in instanceof ExtensibleEnum) {
            return ExtensibilityConverter.extensibleEnumToStringRepresentation((ExtensibleEnum)in);
        }
        throw new IllegalArgumentException("Parameter must be a " + ProcessType.class.getCanonicalName() + ", was a " + in.getClass().toString());
    }

    /**
     * Tries three readings in order. "RETENTION" becomes the enum constant. A string that
     * ExtensibilityConverter decodes to a ProcessType is returned as that type. Anything else,
     * including a decoded enum that fails the cast, becomes a ProcessTypeImpl holding the raw
     * string, so a non-null string never throws here.
     */
    public static ProcessType asProcessType(String inStr) {
        if (inStr == null) {
            return null;
        }
        try {
            return ProcessTypeValues.valueOf(inStr);
        } catch (IllegalArgumentException e) {
            // probably not one of our enums -> try to deserialize as ExtensibilityString
            try {
                return (ProcessType) ExtensibilityConverter.enumFromExtensibilityString(inStr);
            } catch (Exception ex) {
                // not an ExtensibilityString -> plain String
                return new ProcessTypeImpl(inStr);
            }
        }
    }
}
