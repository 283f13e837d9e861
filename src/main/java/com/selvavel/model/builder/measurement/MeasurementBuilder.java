/*
 * Builds Measurement documents; the measured values go in as fragments through
 * AbstractDocumentBuilder.
 */
package com.selvavel.model.builder.measurement;

import com.selvavel.model.ID;
import com.selvavel.model.builder.AbstractDocumentBuilder;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.measurement.Measurement;

import org.joda.time.DateTime;

public class MeasurementBuilder extends AbstractDocumentBuilder<Measurement> {

	/**
	 * Each setter passes a field name and its value to setFieldValue and returns this builder, so
	 * calls chain as in SampleMeasurement.
	 */
	public MeasurementBuilder withId(GId id) {
		setFieldValue("id", id);
		return this;
	}

	public MeasurementBuilder withType(String type) {
		setFieldValue("type", type);
		return this;
	}

	/**
	 * Stored under the field name "time", not "dateTime"; the samples pass a DateTime in UTC.
	 */
	public MeasurementBuilder withDateTime(DateTime time) {
		setFieldValue("time", time);
		return this;
	}

	/**
	 * Takes any ID; SampleMeasurement passes a GId here, while measured values go in as fragments
	 * through withWeakTypedPropety.
	 */
	public MeasurementBuilder withSource(ID source) {
		setFieldValue("source", source);
		return this;
	}

	@Override
	protected Measurement createDomainObject() {
		return new Measurement();
	}
}
