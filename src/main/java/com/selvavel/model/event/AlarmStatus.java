package com.selvavel.model.event;

import com.selvavel.model.ExtensibleEnum;

import java.util.Collection;

/**
 * Status of an alarm; SelvavelAlarmStatuses holds the built-in ones. Statuses compare by name.
 */
public interface AlarmStatus extends ExtensibleEnum {

	boolean hasName(String name);

	boolean hasNameOneOf(Collection<String> names);

	boolean equalsToOneOf(AlarmStatus... statuses);

	Integer getOrdinal();
}
