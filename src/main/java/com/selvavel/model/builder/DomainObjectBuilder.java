/*
 * Static factories that each construct a new builder and keep no state, so builders from separate
 * calls never share settings. The returned builder still needs its with methods and build to
 * produce an object.
 */
package com.selvavel.model.builder;

import com.selvavel.model.builder.measurement.MeasurementBuilder;
import com.selvavel.model.builder.measurement.MeasurementValueBuilder;

/**
 * Container of factory methods for the domain object builders.
 */
public class DomainObjectBuilder {

	public static IDBuilder anID() {
		return new IDBuilder();
	}

	public static XtIdBuilder anXtId() {
        return new XtIdBuilder();
    }

	public static GIdBuilder aGId() {
		return new GIdBuilder();
	}

	public static GIdListBuilder aGIdList() {
		return new GIdListBuilder();
	}

	public static ManagedObjectBuilder aManagedObject() {
		return new ManagedObjectBuilder();
	}

	public static ManagedObjectListBuilder aManagedObjectList() {
	    return new ManagedObjectListBuilder();
	}

	public static MeasurementBuilder aMeasurement() {
		return new MeasurementBuilder();
	}

    /**
     * Lives in the measurement package, like aMeasurement.
     */
    public static MeasurementValueBuilder aMeasurementValue() {
        return new MeasurementValueBuilder();
    }

	/**
	 * Returns a bare AgentBuilder, since that class offers no static factory of its own.
	 */
	public static AgentBuilder anAgentBuilder() {
		return new AgentBuilder();
	}

	public static EventBuilder anEvent() {
	    return new EventBuilder();
	}

    public static AuditRecordBuilder anAuditRecord() {
        return new AuditRecordBuilder();
    }

	/**
	 * Equivalent to AlarmBuilder.anAlarm; both construct an AlarmBuilder directly.
	 */
	public static AlarmBuilder anAlarm() {
		return new AlarmBuilder();
	}

	public static OperationBuider anOperationBuilder() {
	    return new OperationBuider();
	}
}
