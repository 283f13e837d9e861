/*
 * Builds Event objects; AlarmBuilder and AuditRecordBuilder extend it and cast the results of these
 * setters, so each of them returns this builder.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.selvavel.model.event.Event;
import com.selvavel.model.idtype.GId;

import java.util.Date;

import org.joda.time.DateTime;

public class EventBuilder extends AbstractDocumentBuilder<Event> {

	public EventBuilder withId(GId id) {
		setFieldValue("id", id);
		return this;
	}

	public EventBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	/**
	 * Writes the same time field as withDateTime, as a UTC DateTime.
	 */
	@Deprecated
	public EventBuilder withTime(Date time) {
		setFieldValue("time", time);
		return this;
	}

	public EventBuilder withDateTime(DateTime time) {
		setFieldValue("time", time);
		return this;
	}

	public EventBuilder withText(String text) {
		setFieldValue("text", text);
		return this;
	}

	public EventBuilder withSource(ID id) {
		setFieldValue("source", id);
		return this;
	}

	public EventBuilder withSource(IDBuilder idBuilder) {
		setFieldValueBuilder("source", idBuilder);
		return this;
	}

	public EventBuilder withLastUpdated(DateTime lastUpdated) {
		setFieldValue("lastUpdated", lastUpdated);
		return this;
	}

	@Override
	protected Event createDomainObject() {
		return new Event();
	}
}
