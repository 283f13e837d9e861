/*
 * Holds one bulk operation as a Document keyed by a GId, with a group id, a start date, a creation
 * ramp, a fragment text, its progress and status, and a failed parent id. Every getter is marked
 * ignoreIfNull, so svenson leaves each unset field out of the JSON, and the start date goes
 * through DateTimeConverter. The class declares no equals or hashCode of its own.
 */
package com.selvavel.model.operation.bulk;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * Bulk operation of the model, used in the service API; PGBulkOperation is its database side.
 */
@Deprecated
public class BulkOperation extends Document<GId> {

    private String groupId;

    private DateTime startDate;

    /**
     * This is a boxed Long, so null means unset and is left out of the JSON rather than written as
     * zero.
     */
    private Long creationRamp;

    private String fragment;

    private BulkOperationProgress progress;

    private BulkOperationStatus status;

    /**
     * Held as a Long, unlike the document id, which is a GId.
     */
    private Long failedParentId;

    /**
     * Leaves every field null, so such an object writes none of its own fields to JSON until
     * setters fill them.
     */
    public BulkOperation() {
    }

    public BulkOperation(GId id, String groupId, DateTime startDate, Long creationRamp, String fragment,
            BulkOperationProgress progress, BulkOperationStatus status, Long failedParentId) {
        // The id goes to the Document constructor, and the other values are stored as given,
        // without checks.
        super(id);
        this.groupId = groupId;
        this.startDate = startDate;
        this.creationRamp = creationRamp;
        this.fragment = fragment;
        this.progress = progress;
        this.status = status;
        this.failedParentId = failedParentId;
    }

    @JSONProperty(ignoreIfNull=true)
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @JSONProperty(ignoreIfNull=true)
    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    @JSONProperty(ignoreIfNull=true)
    public Long getCreationRamp() {
        return creationRamp;
    }

    public void setCreationRamp(Long creationRamp) {
        this.creationRamp = creationRamp;
    }

    @JSONProperty(ignoreIfNull=true)
    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    @JSONProperty(ignoreIfNull=true)
    public BulkOperationProgress getProgress() {
        return progress;
    }

    public void setProgress(BulkOperationProgress progress) {
        this.progress = progress;
    }

    @JSONProperty(ignoreIfNull=true)
    public BulkOperationStatus getStatus() {
        return status;
    }

    public void setStatus(BulkOperationStatus status) {
        this.status = status;
    }

    @JSONProperty(ignoreIfNull=true)
    public Long getFailedParentId() {
        return failedParentId;
    }

    public void setFailedParentId(Long failedParentId) {
        this.failedParentId = failedParentId;
    }
}
