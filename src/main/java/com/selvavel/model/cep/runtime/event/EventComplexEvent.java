/*
 * Wraps an Event as the payload of a complex event and lets callers read and write the event's
 * fields on the complex event itself. Subclasses choose the ComplexEventType, and the constructors
 * pass mode, type and event up to BaseComplexEvent. Every accessor below reads or writes the
 * payload field, so each one fails with a NullPointerException if the payload is null. The id and
 * source setters pass their argument through GId.asGId before storing it.
 */
package com.selvavel.model.cep.runtime.event;

import com.selvavel.model.Sourceable;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.event.Event;
import com.selvavel.model.idtype.GId;

import java.util.Date;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;

/**
 * Base class for all complex events describing changes to an event instance.
 */
public abstract class EventComplexEvent extends BaseComplexEvent<Event> implements Sourceable {
	
	public EventComplexEvent(ProcessingMode mode, ComplexEventType complexEventType, Event event) {
		super(mode, complexEventType, event);
	}

	public EventComplexEvent(ComplexEventType complexEventType) {
		// Uses ProcessingMode.DEFAULT and a new empty Event, so the field accessors have an object
		// to write into straight away.
		this(ProcessingMode.DEFAULT, complexEventType, new Event());
	}

	/*
	 * convenience accessors to the payload
	 */

	/**
	 * @see BaseComplexEvent#getPayload()
	 */
	public Event getEvent() {
		return super.getPayload();
	}

	/**
	 * @see BaseComplexEvent#setPayload(Object)
	 */
	public void setEvent(Event event) {
		super.setPayload(event);
	}

	/**
	 * svenson skips getters marked ignore when it writes JSON, so id, type, times, text and source
	 * are not written as separate properties of the complex event.
	 */
	@JSONProperty(ignore = true)
	public Object getId() {
		return payload.getId();
	}

	public void setId(Object id) {
		payload.setId(GId.asGId(id));
	}
	
	@JSONProperty(ignore = true)
	public String getType() {
		return payload.getType();
	}

	public void setType(String type) {
		payload.setType(type);
	}

	@JSONProperty(ignore = true)
	@Deprecated
	public Date getTime() {
		return payload.getTime();
	}

	@Deprecated
	public void setTime(Date time) {
		payload.setTime(time);
	}
	
	@JSONProperty(ignore = true)
	public DateTime getDateTime() {
		return payload.getDateTime();
	}

	public void setDateTime(DateTime time) {
		payload.setDateTime(time);
	}
	
	@JSONProperty(ignore = true)
	@Deprecated
	public Date getCreationTime() {
		return payload.getCreationTime();
	}

	@Deprecated
	public void setCreationTime(Date creationTime) {
		payload.setCreationTime(creationTime);
	}
	
	@JSONProperty(ignore = true)
	public DateTime getCreationDateTime() {
		return payload.getCreationDateTime();
	}

	public void setCreationDateTime(DateTime creationTime) {
		payload.setCreationDateTime(creationTime);
	}

	@JSONProperty(ignore = true)
	public String getText() {
		return payload.getText();
	}

	public void setText(String text) {
		payload.setText(text);
	}
	
	@JSONProperty(ignore = true)
	public Object getSource() {
		return payload.getSource();
	}

	public void setSource(Object source) {
		// Source is stored in the same way as id, after passing through GId.asGId.
		payload.setSource(GId.asGId(source));
	}
	
}
