/*
 * Collects the fields of an application audit entry through chained setters and converts them to
 * an AuditRecord in toAudit. The time defaults to the local time at construction and the type
 * defaults to APPLICATION. The action has no default and must be set before toAudit is called.
 * Metadata entries, including the application snapshot added by source, are copied into an
 * ApplicationAuditMetadata attached to the record.
 */
package com.selvavel.model.application;

import com.selvavel.model.audit.AuditLogType;
import com.selvavel.model.event.AuditRecord;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.ToString;

import org.joda.time.DateTime;

@Getter
@ToString
public final class ApplicationAuditRecordBuilder {

    private DateTime time = DateTimeUtils.nowLocal();
    private GId applicationId;
    private String message;
    private ApplicationAuditMetadata.Action action;
    private String username;
    private String application;
    /**
     * Filled by metadata and source; a repeated key overwrites the earlier value.
     */
    private final Map<String, Object> metadata = new HashMap<>();
    private AuditLogType type = AuditLogType.APPLICATION;

    public static ApplicationAuditRecordBuilder audit() {
        return new ApplicationAuditRecordBuilder();
    }

    public AuditRecord toAudit() {
        AuditRecord auditRecord = new AuditRecord();
        auditRecord.setType(type.getValue());
        auditRecord.setUser(username);
        auditRecord.setApplication(application);
        auditRecord.setSource(applicationId);
        auditRecord.setDateTime(time);
        // The activity text is the lowercased action name with "d" appended; for example, a name
        // such as UPDATE gives "Application updated". A null action throws NullPointerException
        // here.
        auditRecord.setActivity(String.format("Application %sd", action.name().toLowerCase()));
        auditRecord.setText(message);
        ApplicationAuditMetadata auditMetadata = new ApplicationAuditMetadata(action);
        // The builder's entries are added to the attributes of the action-based metadata, so keys
        // from metadata(...) and source end up in the same attached object.
        auditMetadata.getAttrs().putAll(metadata);
        auditRecord.set(auditMetadata, "c8y_Metadata");
        return auditRecord;
    }

    public ApplicationAuditRecordBuilder time(DateTime time) {
        this.time = time;
        return this;
    }

    public ApplicationAuditRecordBuilder applicationId(GId applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public ApplicationAuditRecordBuilder message(String message) {
        this.message = message;
        return this;
    }

    public ApplicationAuditRecordBuilder action(ApplicationAuditMetadata.Action action) {
        this.action = action;
        return this;
    }

    public ApplicationAuditRecordBuilder username(String username) {
        this.username = username;
        return this;
    }

    public ApplicationAuditRecordBuilder application(String application) {
        this.application = application;
        return this;
    }

    public ApplicationAuditRecordBuilder metadata(String key, Object value) {
        metadata.put(key, value);
        return this;
    }

    public ApplicationAuditRecordBuilder type(AuditLogType type) {
        this.type = type;
        return this;
    }

    /**
     * The application is stored under the "application" key together with its runtime class name,
     * so a later metadata("application", ...) call replaces it.
     */
    public ApplicationAuditRecordBuilder source(Application application) {
        this.applicationId(application.getId());
        metadata.put("application", ImmutableMap.builder()
                .put("_className", application.getClass().getName())
                .put("value", application)
                .build());
        return this;
    }
}
