/*
 * Extends the event builder for AuditRecord objects, with overrides that narrow the return type
 * and setters that write audit fields such as activity, user and changes by name. build relies on
 * createDomainObject returning an AuditRecord for its cast.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.selvavel.model.audit.Change;
import com.selvavel.model.event.AuditRecord;
import com.selvavel.model.event.Severity;
import com.selvavel.model.idtype.GId;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

public class AuditRecordBuilder extends EventBuilder {
	/**
	 * Each override casts the inherited result, which holds only while that method returns this
	 * builder.
	 */
	@Override
	public AuditRecordBuilder withId(GId id) {
		return (AuditRecordBuilder) super.withId(id);
	}

	@Override
	public AuditRecordBuilder withType(String type) {
		return (AuditRecordBuilder) super.withType(type);
	}

    @Override
    @Deprecated
    public AuditRecordBuilder withTime(Date time) {
		return (AuditRecordBuilder) super.withTime(time);
	}

    @Override
    public AuditRecordBuilder withDateTime(DateTime time) {
        return (AuditRecordBuilder) super.withDateTime(time);
    }

	@Override
	public AuditRecordBuilder withText(String text) {
		return (AuditRecordBuilder) super.withText(text);
	}

	@Override
	public AuditRecordBuilder withSource(ID id) {
		return (AuditRecordBuilder) super.withSource(id);
	}

    @Override
    public AuditRecordBuilder withSource(IDBuilder idBuilder) {
        return (AuditRecordBuilder) super.withSource(idBuilder);
    }

    /**
     * Writes a field named eventSource, separate from whatever field the inherited withSource
     * sets.
     */
    public AuditRecordBuilder withEventSource(ID eventSource) {
		setFieldValue("eventSource", eventSource);
		return this;
	}

	public AuditRecordBuilder withActivity(String activity) {
		setFieldValue("activity", activity);
		return this;
	}

	/**
	 * Shares the creationTime field with withCreationDateTime; only the argument type differs.
	 */
	@Deprecated
    public AuditRecordBuilder withCreationTime(Date creationTime) {
		setFieldValue("creationTime", creationTime);
		return this;
	}

    public AuditRecordBuilder withCreationDateTime(DateTime creationTime) {
        setFieldValue("creationTime", creationTime);
        return this;
    }
    
    public AuditRecordBuilder withApplication(String application) {
        setFieldValue("application", application);
        return this;
    }

	public AuditRecordBuilder withSeverity(Severity severity) {
		setFieldValue("severity", severity);
		return this;
	}

	public AuditRecordBuilder withUser(String user) {
		setFieldValue("user", user);
		return this;
	}

    /**
     * Wraps the one change in a new HashSet on every call, so nothing from an earlier call is read
     * or merged into it.
     */
    public AuditRecordBuilder withChange(Change change) {
        Set<Change> set = new HashSet<Change>();
        set.add(change);
        setFieldValue("changes", set);
        return this;
    }
    
	@Override
	public AuditRecord build() {
		return (AuditRecord)super.build();
	}

	@Override
	protected AuditRecord createDomainObject() {
		return new AuditRecord();
	}
}
