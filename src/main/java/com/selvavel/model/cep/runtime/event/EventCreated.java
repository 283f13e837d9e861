/*
 * Marks an Event as created. Both constructors fix the type to EVENT_CREATE, and the no-argument
 * one starts from an empty Event in default mode.
 */
package com.selvavel.model.cep.runtime.event;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.event.Event;

public class EventCreated extends EventComplexEvent {
	
	public EventCreated() {
		super(ComplexEventType.EVENT_CREATE);
	}

	public EventCreated(ProcessingMode mode, Event event) {
		super(mode, ComplexEventType.EVENT_CREATE, event);
	}
	
}
