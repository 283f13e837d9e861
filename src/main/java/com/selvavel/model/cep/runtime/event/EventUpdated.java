/*
 * Marks an Event as updated. Both constructors fix the type to EVENT_UPDATE, and the no-argument
 * one starts from an empty Event in default mode.
 */
package com.selvavel.model.cep.runtime.event;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.event.Event;

/**
 * signals that an event has been updated
 */
public class EventUpdated extends EventComplexEvent {

	public EventUpdated() {
		super(ComplexEventType.EVENT_UPDATE);
	}

	public EventUpdated(ProcessingMode mode, Event event) {
		super(mode, ComplexEventType.EVENT_UPDATE, event);
	}

}
