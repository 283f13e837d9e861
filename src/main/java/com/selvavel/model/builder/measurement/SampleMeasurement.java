/*
 * Named sample measurements; each builder() call starts a fresh builder with fixed values (times in
 * UTC). EnergyMeasurement holds the EnergyValue sample under sample_energy.total.
 */
package com.selvavel.model.builder.measurement;

import com.selvavel.model.idtype.GId;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public enum SampleMeasurement {
	EnergyMeasurement {
		@Override
		public MeasurementBuilder builder() {
			MeasurementBuilder builder = new MeasurementBuilder().withType("sample_energy_measurement")
					.withDateTime(new DateTime(2019, 1, 1, 12, 0, DateTimeZone.UTC)).withSource(new GId("100"));
			builder.withWeakTypedPropety("sample_energy.total", SampleMeasurementValue.EnergyValue.builder().build());
			return builder;
		}
	};

	public abstract MeasurementBuilder builder();
}
