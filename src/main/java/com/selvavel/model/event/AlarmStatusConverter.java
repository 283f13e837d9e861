package com.selvavel.model.event;

import com.selvavel.model.ExtensibleEnum;
import com.selvavel.model.util.ExtensibilityConverter;

import org.svenson.converter.TypeConverter;

/**
 * Converts between {@link AlarmStatus} values and their svenson text: a built-in or plain value is its name, another
 * extensible enum its extensibility string; text that is neither reads back as a {@link AlarmStatusImpl}.
 */
public class AlarmStatusConverter implements TypeConverter {

	@Override
	public Object fromJSON(Object in) {
		return asAlarmStatus(in);
	}

	@Override
	public Object toJSON(Object in) {
		if (in == null) {
			return null;
		}
		if (in instanceof SelvavelAlarmStatuses || in instanceof AlarmStatusImpl) {
			return ((AlarmStatus) in).name();
		}
		if (in instanceof ExtensibleEnum) {
			return ExtensibilityConverter.extensibleEnumToStringRepresentation((ExtensibleEnum) in);
		}
		throw new IllegalArgumentException("Parameter must be a " + AlarmStatus.class.getCanonicalName() + ", was a " + in.getClass());
	}

	/**
	 * Null gives null and a AlarmStatus itself; text is tried as a built-in name, then as an extensibility string, and
	 * falls back to a {@link AlarmStatusImpl}.
	 */
	public static AlarmStatus asAlarmStatus(Object in) {
		if (in == null || in instanceof AlarmStatus) {
			return (AlarmStatus) in;
		}
		String text = in.toString();
		try {
			return SelvavelAlarmStatuses.valueOf(text);
		} catch (IllegalArgumentException e) {
			try {
				return (AlarmStatus) ExtensibilityConverter.enumFromExtensibilityString(text);
			} catch (Exception ex) {
				return new AlarmStatusImpl(text);
			}
		}
	}
}
