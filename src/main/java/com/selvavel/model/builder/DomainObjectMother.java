/*
 * Static shortcuts that start builders from named samples, with each sample supplying its own
 * builder. The aRandom methods take one fixed sample per type and stamp a fresh numeric id onto
 * it. That id comes from a counter shared by all of them, so objects made in one run get distinct
 * ids even across types.
 */
package com.selvavel.model.builder;

import com.selvavel.model.builder.measurement.MeasurementBuilder;
import com.selvavel.model.builder.measurement.MeasurementValueBuilder;
import com.selvavel.model.builder.measurement.SampleMeasurement;
import com.selvavel.model.builder.measurement.SampleMeasurementValue;
import com.selvavel.model.idtype.GId;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The mother class contains implementations of static methods to create domain object with different properties
 *
 */
public class DomainObjectMother {
	
	/**
	 * incrementAndGet makes the first id 1, then 2, and so on, so a random managed object followed
	 * by a random alarm gets 1 and 2. Past 2147483647 the counter wraps to negative values.
	 */
	private static AtomicInteger idSequence = new AtomicInteger(0);

	/**
	 * Delegates entirely to the sample, so the builder's starting values are whatever that sample
	 * sets.
	 */
	public static IDBuilder anIDLike(SampleID sampleID) {
		return sampleID.builder();
	}

	public static XtIdBuilder anXtIdLike(SampleXtId sampleXtId) {
        return sampleXtId.builder();
    }

	public static GIdBuilder aGIdLike(SampleGId sampleGId) {
		return sampleGId.builder();
	}

	public static MeasurementValueBuilder aMeasurementValueLike(SampleMeasurementValue sampleMeasurementValue) {
        return sampleMeasurementValue.builder();
    }

	public static MeasurementBuilder aMeasurementLike(SampleMeasurement sampleMeasurement) {
		return sampleMeasurement.builder();
	}

	public static ManagedObjectBuilder aManagedObjectLike(SampleManagedObject sampleManagedObject) {
	    return sampleManagedObject.builder();
	}

    public static ManagedObjectBuilder aRandomManagedObject() {
        // The id is set after the sample's builder returns, with the counter value turned into a
        // decimal string for the GId.
        return aManagedObjectLike(SampleManagedObject.MANAGED_OBJECT).withID(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static MeasurementBuilder aRandomMeasurement() {
        return aMeasurementLike(SampleMeasurement.EnergyMeasurement).withId(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static OperationBuider aRandomOperation() {
        return anOperationLike(SampleOperation.Pending).withId(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static AgentBuilder anAgentLike(SampleAgent sampleAgent) {
	    return sampleAgent.builder();
	}

	public static EventBuilder anEventLike(SampleEvent sampleEvent) {
	    return sampleEvent.builder();
	}

    public static EventBuilder aRandomEvent() {
        // Uses the PlainEvent sample, and the id comes from the same shared counter.
        return anEventLike(SampleEvent.PlainEvent).withId(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static AlarmBuilder aRandomAlarm() {
        return anAlarmLike(SampleAlarm.PlainAlarmRecord).withId(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static AuditRecordBuilder aRandomAuditRecord() {
        return anAuditRecordLike(SampleAuditRecord.PlainAuditRecord).withId(new GId(Integer.toString(idSequence.incrementAndGet())));
    }

    public static AuditRecordBuilder anAuditRecordLike(SampleAuditRecord sampleAuditRecord) {
        return sampleAuditRecord.builder();
    }

    /**
     * Uses the same delegation as the other Like methods, here for alarms.
     */
    public static AlarmBuilder anAlarmLike(SampleAlarm sampleAlarmRecord) {
	    return sampleAlarmRecord.builder();
	}

	public static OperationBuider anOperationLike(SampleOperation sampleOperation) {
	    return sampleOperation.builder();
	}
}
