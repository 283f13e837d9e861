/*
 * Converts ProcessState values to JSON strings and back. On output, built-in values and
 * ProcessStateImpl become their name(), and other ExtensibleEnums go through
 * ExtensibilityConverter. On input, asProcessState tries an enum constant, then an extensibility
 * string, then a plain-name ProcessStateImpl.
 */
package com.selvavel.model.process;

import com.selvavel.model.ExtensibleEnum;
import com.selvavel.model.util.ExtensibilityConverter;

import org.svenson.converter.TypeConverter;

/**
 * Converts between {@link ProcessState}-instances and their Svenson representation.
 */
public class ProcessStateConverter implements TypeConverter {


	public Object fromJSON(Object in) {
		if (in == null) {
			return null;
		}
		if (in instanceof String) {
			return asProcessState((String) in);
		}
		throw new IllegalArgumentException("Parameter must be a String, was a " + in.getClass().toString());
	}

	public Object toJSON(Object in) {
		if (in == null) {
			return null;
		}
		// ProcessStateValues is also an ExtensibleEnum, so this check must come before the generic
		// branch for it to be written as its bare name.
		if (in instanceof ProcessStateValues) {
			return ((ProcessStateValues) in).name();
		}
		if (in instanceof ProcessStateImpl) {
			return ((ProcessStateImpl) in).name();
		}
		if(in instanceof ExtensibleEnum) {
			return ExtensibilityConverter.extensibleEnumToStringRepresentation((ExtensibleEnum)in);
		}
		throw new IllegalArgumentException("Parameter must be a " + ProcessState.class.getCanonicalName() + ", was a " + in.getClass().toString());
	}

	/**
	 * A non-null string never fails here. "DONE" yields the enum constant. A string that
	 * ExtensibilityConverter cannot decode, or that decodes to a non-ProcessState enum and so
	 * fails the cast, falls through to a ProcessStateImpl wrapping it.
	 */
	public static ProcessState asProcessState(String inStr) {
		if (inStr == null) {
			return null;
		}
		try {
			return ProcessStateValues.valueOf(inStr);
		} catch (IllegalArgumentException e) {
			// probably not one of our enums -> try to deserialize as ExtensibilityString
			try {
				// Catching Exception here also covers the ClassCastException from the cast.
				return (ProcessState) ExtensibilityConverter.enumFromExtensibilityString(inStr);
			} catch (Exception ex) {
				// not an ExtensibilityString -> plain String
				return new ProcessStateImpl(inStr);
			}
		}
	}

}
