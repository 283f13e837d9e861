/*
 * Alarm event of type ALARM_CREATE. The no-arg form starts from an empty Alarm in DEFAULT mode.
 */
package com.selvavel.model.cep.runtime.alarm;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.event.Alarm;

public class AlarmCreated extends AlarmComplexEvent {
	public AlarmCreated() {
		super(ComplexEventType.ALARM_CREATE);
	}

	public AlarmCreated(final ProcessingMode mode, final Alarm alarm) {
		super(mode, ComplexEventType.ALARM_CREATE, alarm);
	}
}
