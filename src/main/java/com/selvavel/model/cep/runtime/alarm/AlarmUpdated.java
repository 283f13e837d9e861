/*
 * Update event of type ALARM_UPDATE with an extra _update_duplicate flag kept in the attribute
 * map.
 */
package com.selvavel.model.cep.runtime.alarm;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.event.Alarm;
import com.google.common.base.MoreObjects;

import org.svenson.JSONProperty;

public class AlarmUpdated extends AlarmComplexEvent {
	public AlarmUpdated() {
		super(ComplexEventType.ALARM_UPDATE);
	}

	public AlarmUpdated(final ProcessingMode mode, final Alarm alarm) {
		super(mode, ComplexEventType.ALARM_UPDATE, alarm);
	}

	public static final String ATTR_UPDATE_DUPLICATE = "_update_duplicate";


	/**
	 * Null becomes false, so the flag is always stored as a Boolean.
	 */
	public void set_updateDuplicate(Boolean value) { 
		value = MoreObjects.firstNonNull(value, Boolean.FALSE); 
		getAttrs().put(ATTR_UPDATE_DUPLICATE, value); 
	}

	@JSONProperty(ignore=true)
	public Boolean get_updateDuplicate() { 
		// The cast expects a Boolean under this key. A missing flag reads as false.
		final Boolean value = (Boolean)getAttrs().get(ATTR_UPDATE_DUPLICATE); 
		return MoreObjects.firstNonNull(value, Boolean.FALSE);
	}

}
