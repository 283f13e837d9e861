/*
 * Named sample measured values; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder.measurement;

import java.math.BigDecimal;

public enum SampleMeasurementValue {
	EnergyValue {
		@Override
		public MeasurementValueBuilder builder() {
			return new MeasurementValueBuilder().withValue(new BigDecimal("42.5")).withUnit("kWh");
		}
	};

	public abstract MeasurementValueBuilder builder();
}
