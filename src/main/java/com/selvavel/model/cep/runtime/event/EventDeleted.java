/*
 * Reports that an event was deleted, identified by its GId through IdComplexEvent. Every
 * constructor fixes the type to EVENT_DELETE and takes only an id, not an Event.
 */
package com.selvavel.model.cep.runtime.event;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.IdComplexEvent;
import com.selvavel.model.idtype.GId;

/**
 * signals that an event has been deleted
 */
public class EventDeleted extends IdComplexEvent {

	public EventDeleted() {
		super(ComplexEventType.EVENT_DELETE);
	}

	public EventDeleted(ProcessingMode mode, GId id) {
		super(mode, ComplexEventType.EVENT_DELETE, id);
	}
	
}
