/*
 * Extends the event builder for Alarm objects. The overrides only narrow the return type to
 * AlarmBuilder so chains keep alarm-specific setters in reach, and the new setters write alarm
 * fields by name.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.AlarmStatus;
import com.selvavel.model.event.AuditRecord;
import com.selvavel.model.event.Severity;
import com.selvavel.model.idtype.GId;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class AlarmBuilder extends EventBuilder {
	/**
	 * The cast holds only while the inherited method returns this same builder instance.
	 */
	@Override
	public AlarmBuilder withId(GId id) {
		return (AlarmBuilder) super.withId(id);
	}

    @Override
    public AlarmBuilder withType(String type) {
		return (AlarmBuilder) super.withType(type);
	}

    @Override
    @Deprecated
    public AlarmBuilder withTime(Date time) {
		return (AlarmBuilder) super.withTime(time);
	}

    @Override
    public AlarmBuilder withDateTime(DateTime time) {
        return (AlarmBuilder) super.withDateTime(time);
    }

    @Override
    public AlarmBuilder withText(String text) {
		return (AlarmBuilder) super.withText(text);
	}

	@Override
	public AlarmBuilder withSource(ID id) {
		return (AlarmBuilder) super.withSource(id);
	}

    @Override
    public AlarmBuilder withSource(IDBuilder idBuilder) {
        return (AlarmBuilder) super.withSource(idBuilder);
    }
    
    @Override
    public AlarmBuilder withLastUpdated(DateTime lastUpdated) {
    	return (AlarmBuilder) super.withLastUpdated(lastUpdated);
    }

    public AlarmBuilder withHistory(List<AuditRecord> history) {
		setFieldValue("history", history);
		return this;
	}

	public AlarmBuilder withStatus(AlarmStatus status) {
		setFieldValue("status", status);
		return this;
	}

	public AlarmBuilder withSeverity(Severity severity) {
		setFieldValue("severity", severity);
		return this;
	}

	/**
	 * Writes the same creationTime field as withCreationDateTime, but with a Date instead of a
	 * DateTime.
	 */
	@Deprecated
    public AlarmBuilder withCreationTime(Date creationTime) {
		setFieldValue("creationTime", creationTime);
		return this;
	}

    public AlarmBuilder withCreationDateTime(DateTime creationTime) {
        setFieldValue("creationTime", creationTime);
        return this;
    }

	@Override
	protected Alarm createDomainObject() {
		return new Alarm();
	}

	/**
	 * Gives the same result as DomainObjectBuilder.anAlarm.
	 */
	public static AlarmBuilder anAlarm() {
		return new AlarmBuilder();
	}

	@Override
	public Alarm build() {
		return (Alarm) super.build();
	}
}
