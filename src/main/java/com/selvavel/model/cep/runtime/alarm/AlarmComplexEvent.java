/*
 * Event that carries an Alarm as its payload and exposes the alarm's fields as flat properties.
 * These properties read and write straight through to that alarm. Setters normalize loose input:
 * ids and sources go through GId.asGId, and status and severity go through their converters. The
 * field getters are excluded from JSON while getAlarm is not. So output carries the alarm object,
 * while input can fill it field by field.
 */
package com.selvavel.model.cep.runtime.alarm;

import com.selvavel.model.Sourceable;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.AlarmStatusConverter;
import com.selvavel.model.event.SeverityConverter;
import com.selvavel.model.idtype.GId;

import java.util.Date;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;

public abstract class AlarmComplexEvent extends BaseComplexEvent<Alarm> implements Sourceable {

	public AlarmComplexEvent(final ProcessingMode mode, final ComplexEventType complexEventType, final Alarm alarm) {
		super(mode, complexEventType, alarm);
	}
	
	/**
	 * Starts with an empty Alarm in DEFAULT mode so the field setters have a target. Every
	 * delegate here needs a non-null payload.
	 */
	public AlarmComplexEvent(final ComplexEventType complexEventType) {
		this(ProcessingMode.DEFAULT, complexEventType, new Alarm());
	}

	public Alarm getAlarm() {
		return super.getPayload();
	}

	/**
	 * Replaces the payload, so later field setters act on the new alarm.
	 */
	public void setAlarm(final Alarm alarm) {
		super.setPayload(alarm);
	}

	@JSONProperty(ignore = true)
	public Object getId() {
		return payload.getId();
	}

	/**
	 * Accepts any id form GId.asGId handles, and writes into the current alarm rather than
	 * replacing it.
	 */
	public void setId(final Object id) {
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
		payload.setSource(GId.asGId(source));
	}

	@JSONProperty(ignore = true)
	public Object getStatus() {
		return payload.getStatus();
	}

	/**
	 * Status arrives untyped and AlarmStatusConverter converts it before it reaches the alarm.
	 * Severity below follows the same pattern with SeverityConverter.
	 */
	public void setStatus(Object status) {
		payload.setStatus(AlarmStatusConverter.asAlarmStatus(status));
	}

	@JSONProperty(ignore = true)
	public Object getSeverity() {
		return payload.getSeverity();
	}

	public void setSeverity(Object severity) {
		payload.setSeverity(SeverityConverter.asSeverity(severity));
	}
	
}
