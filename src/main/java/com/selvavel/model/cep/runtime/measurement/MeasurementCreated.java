/*
 * Marks a Measurement as created, with the type fixed to MEASUREMENT_CREATE. The no-argument
 * constructor starts from an empty Measurement in default processing mode.
 */
package com.selvavel.model.cep.runtime.measurement;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.measurement.Measurement;

public class MeasurementCreated extends MeasurementComplexEvent {
	
	public MeasurementCreated() {
		super(ComplexEventType.MEASUREMENT_CREATE);
	}

	public MeasurementCreated(Measurement measurement) {
		super(ComplexEventType.MEASUREMENT_CREATE, measurement);
	}
	
	public MeasurementCreated(ProcessingMode mode, Measurement measurement) {
		super(mode, ComplexEventType.MEASUREMENT_CREATE, measurement);
	}
	
}
