/*
 * Builds one measured value with its unit.
 */
package com.selvavel.model.builder.measurement;

import com.selvavel.model.measurement.MeasurementValue;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

import java.math.BigDecimal;

public class MeasurementValueBuilder extends AbstractObjectBuilder<MeasurementValue> {

	/**
	 * A BigDecimal keeps a value such as "42.5" from SampleMeasurementValue exactly, with no
	 * binary rounding.
	 */
	public MeasurementValueBuilder withValue(BigDecimal value) {
		setFieldValue("value", value);
		return this;
	}

	/**
	 * The unit is free text, such as "kWh"; nothing here checks it against the value.
	 */
	public MeasurementValueBuilder withUnit(String unit) {
		setFieldValue("unit", unit);
		return this;
	}

	@Override
	protected MeasurementValue createDomainObject() {
		return new MeasurementValue();
	}
}
