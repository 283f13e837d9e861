/*
 * Deletion event of type ALARM_DELETE that carries only the alarm's GId. The no-arg form uses
 * DEFAULT mode and a null id until setId.
 */
package com.selvavel.model.cep.runtime.alarm;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.IdComplexEvent;
import com.selvavel.model.idtype.GId;

public class AlarmDeleted extends IdComplexEvent {
	public AlarmDeleted() {
		super(ComplexEventType.ALARM_DELETE);
	}

	public AlarmDeleted(final ProcessingMode mode, final GId id) {
		super(mode, ComplexEventType.ALARM_DELETE, id);
	}
}
