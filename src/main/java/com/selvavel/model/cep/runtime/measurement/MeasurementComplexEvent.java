/*
 * Wraps a Measurement as the payload of a complex event and exposes its id, type, times and source
 * directly on the complex event. Subclasses supply the ComplexEventType, and the constructors hand
 * mode, type and measurement to BaseComplexEvent. Every accessor below reads or writes the payload
 * field, so each one fails on a null payload.
 */
package com.selvavel.model.cep.runtime.measurement;

import com.selvavel.model.Sourceable;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.measurement.Measurement;

import java.util.Date;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;

/**
 * Base class for all complex events describing changes to a measurement instance.
 */
public abstract class MeasurementComplexEvent extends BaseComplexEvent<Measurement> implements Sourceable {
	
	public MeasurementComplexEvent(ProcessingMode mode, ComplexEventType complexEventType, Measurement measurement) {
		super(mode, complexEventType, measurement);
	}

	public MeasurementComplexEvent(ComplexEventType complexEventType, Measurement measurement) {
		// Calls BaseComplexEvent directly instead of the three-argument constructor, with the same
		// result: default processing mode.
		super(ProcessingMode.DEFAULT, complexEventType, measurement);
	}

	public MeasurementComplexEvent(ComplexEventType complexEventType) {
		// An empty Measurement is created so the field accessors have an object to write into.
		this(ProcessingMode.DEFAULT, complexEventType, new Measurement());
	}

	public Measurement getMeasurement() {
		return super.getPayload();
	}

	public void setMeasurement(Measurement measurement) {
		super.setPayload(measurement);
	}

	/*
	 * convenience accessors to the payload
	 */

	@JSONProperty(ignore = true)
	public Object getId() {
		return payload.getId();
	}
	
	public void setId(Object id) {
		// The id and source setters pass any incoming object through GId.asGId before storing it.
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
	public Object getSource() {
		return payload.getSource();
	}

	public void setSource(Object source) {
		payload.setSource(GId.asGId(source));
	}
	
}
