package com.selvavel.model.event;

import com.selvavel.model.ExtensibleEnum;
import com.selvavel.model.util.ExtensibilityConverter;

import org.svenson.converter.TypeConverter;

/**
 * Converts between {@link Severity} values and their svenson text: a built-in or plain value is its name, another
 * extensible enum its extensibility string; text that is neither reads back as a {@link SeverityImpl}.
 */
public class SeverityConverter implements TypeConverter {

	@Override
	public Object fromJSON(Object in) {
		return asSeverity(in);
	}

	@Override
	public Object toJSON(Object in) {
		if (in == null) {
			return null;
		}
		if (in instanceof SelvavelSeverities || in instanceof SeverityImpl) {
			return ((Severity) in).name();
		}
		if (in instanceof ExtensibleEnum) {
			return ExtensibilityConverter.extensibleEnumToStringRepresentation((ExtensibleEnum) in);
		}
		throw new IllegalArgumentException("Parameter must be a " + Severity.class.getCanonicalName() + ", was a " + in.getClass());
	}

	/**
	 * Null gives null and a Severity itself; text is tried as a built-in name, then as an extensibility string, and
	 * falls back to a {@link SeverityImpl}.
	 */
	public static Severity asSeverity(Object in) {
		if (in == null || in instanceof Severity) {
			return (Severity) in;
		}
		String text = in.toString();
		try {
			return SelvavelSeverities.valueOf(text);
		} catch (IllegalArgumentException e) {
			try {
				return (Severity) ExtensibilityConverter.enumFromExtensibilityString(text);
			} catch (Exception ex) {
				return new SeverityImpl(text);
			}
		}
	}
}
