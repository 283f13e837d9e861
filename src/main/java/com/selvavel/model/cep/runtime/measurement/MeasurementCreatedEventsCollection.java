/*
 * Groups several MeasurementCreated events into one complex event whose payload is the collection
 * itself. It keeps its own mode, type and attrs map instead of inheriting them from
 * BaseComplexEvent, and it stores the origin in attrs under _origin. Elements are added through
 * addPayload or replaced all at once through setPayload.
 */
package com.selvavel.model.cep.runtime.measurement;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.ComplexEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.svenson.JSONProperty;

/**
 * Complex event carrying a collection of created measurements.
 */
public class MeasurementCreatedEventsCollection implements ComplexEvent<Collection<MeasurementCreated>> {

	protected ProcessingMode mode;
	protected Collection<MeasurementCreated> payload;
	protected ComplexEventType complexEventType;
	public static final String ATTR_ORIGIN = "_origin";
	private Map<String, Object> attrs = new HashMap<String, Object>();

	public MeasurementCreatedEventsCollection() {
		// Leaves mode and type null, so get_mode and get_type return null. The payload still
		// starts as an empty ArrayList, so addPayload works.
		this(null, null, new ArrayList<MeasurementCreated>());
	}

	public MeasurementCreatedEventsCollection(ComplexEventType complexEventType) {
		this(ProcessingMode.DEFAULT, complexEventType, new ArrayList<MeasurementCreated>());
	}

	public MeasurementCreatedEventsCollection(ComplexEventType complexEventType, Collection<MeasurementCreated> measurementsCreatedCollection) {
		this(ProcessingMode.DEFAULT, complexEventType, measurementsCreatedCollection);
	}

	public MeasurementCreatedEventsCollection(ProcessingMode mode, ComplexEventType complexEventType, Collection<MeasurementCreated> measurementsCreatedCollection) {
		this.mode = mode;
		this.complexEventType = complexEventType;
		// The collection is kept by reference, so addPayload adds to the caller's own collection
		// and fails if that collection is null or unmodifiable.
		this.payload = measurementsCreatedCollection;
	}

	@JSONProperty(ignore = true)
	public String get_mode() {
		// Returns the enum's toString text, or null when no mode was given.
		return mode == null ? null : mode.toString();
	}

	@JSONProperty(ignore = true)
	public ComplexEventType get_type() {
		return complexEventType;
	}

	@JSONProperty(ignore = true)
	public Map<String, Object> getAttrs() {
		return attrs;
	}

	/**
	 * No type hint here: javac copies it onto the bridge method getPayload() of ComplexEvent, and
	 * svenson then takes it as the type of the whole collection. ComplexEventParser types the
	 * elements by their _className.
	 */
	public Collection<MeasurementCreated> getPayload() {
		return payload;
	}

	public void setPayload(Collection<MeasurementCreated> payload) {
		this.payload = payload;
	}

	public void addPayload(MeasurementCreated e) {
		payload.add(e);
	}

	@JSONProperty(ignore = true)
	public String get_origin() {
		// String.valueOf turns a missing origin into the text "null" rather than a null reference.
		return String.valueOf(attrs.get(ATTR_ORIGIN));
	}

	public void set_origin(String origin) {
		attrs.put(ATTR_ORIGIN, origin);
	}

}
