/*
 * Reports that a measurement was deleted, identified by GId alone through IdComplexEvent, with the
 * type fixed to MEASUREMENT_DELETE in every constructor.
 */
package com.selvavel.model.cep.runtime.measurement;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.IdComplexEvent;
import com.selvavel.model.idtype.GId;

/**
 * signals that a measurement has been deleted
 */
public class MeasurementDeleted extends IdComplexEvent {

	public MeasurementDeleted() {
		super(ComplexEventType.MEASUREMENT_DELETE);
	}

	public MeasurementDeleted(ProcessingMode mode, GId id) {
		super(mode, ComplexEventType.MEASUREMENT_DELETE, id);
	}
	
}
