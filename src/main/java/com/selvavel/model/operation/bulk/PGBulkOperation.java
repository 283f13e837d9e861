/*
 * JPA entity for a bulk_operation row that also serializes to JSON through svenson annotations.
 * Plain columns map directly, and startDate is converted through JpaDateTimeConverter. progress is
 * an embedded PGBulkOperationProgress whose per-status counters are filled in memory by
 * fillCurrentProgress. That method uses the private ProgressFiller enum, one constant per counter.
 * equals and hashCode combine the superclass result with the fields other than failedParentId.
 */
package com.selvavel.model.operation.bulk;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.jpa.JpaDateTimeConverter;
import com.selvavel.model.operation.OperationStatus;
import com.selvavel.model.util.DateTimeUtils;

import java.util.Map;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

@Entity
@Table(name = "bulk_operation")
@Deprecated
public class PGBulkOperation extends AbstractPersistable<Long> {
    /**
     * With allocationSize 1, each insert takes the next value of bulk_operation_id_seq instead of
     * reserving a block of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "bulk_operation_id_seq")
    @SequenceGenerator(name = "bulk_operation_id_seq", sequenceName = "bulk_operation_id_seq", allocationSize = 1)
    private Long id;
    
    @Column(name = "group_id", nullable = false)
    private String groupId;
    
    /**
     * Stored as a TIMESTAMP through JpaDateTimeConverter, so loaded values are in the UTC
     * chronology.
     */
    @Column(name = "start_date", nullable = false, columnDefinition = "TIMESTAMP")
    @Converter(name = "dateTimeConverter", converterClass = JpaDateTimeConverter.class)
    @Convert("dateTimeConverter")
    private DateTime startDate;
    
    @Column(name = "creation_ramp", nullable = false)
    private Long creationRamp;
    
    @Column(name = "fragment", nullable = false)
    private String fragment;
    
    /**
     * Only the total in progress is a table column; the pending, successful, failed and executing
     * counts are transient and must be refilled through fillCurrentProgress after loading.
     */
    private PGBulkOperationProgress progress;

    @Column(name = "status", nullable = false)
    @Enumerated(EnumType.STRING)
    private BulkOperationStatus status = BulkOperationStatus.ACTIVE;

    /**
     * Nullable, and left out of equals, hashCode and toString.
     */
    @Column(name = "failed_parent_id")
    private Long failedParentId;

    public PGBulkOperation() {}
    
    /**
     * A null source yields an entity with every field null, including status instead of the ACTIVE
     * default. progress is deep-copied through its own copy constructor and strings are rebuilt by
     * concatenation. DateTime, Long and enum values are shared because they are immutable.
     */
    public PGBulkOperation(PGBulkOperation source) {
        this(
            (source != null && source.id != null) ? source.id : null, 
            (source != null && source.groupId != null) ? "" + source.groupId : null, 
            (source != null && source.startDate != null) ? source.startDate : null, 
            (source != null && source.creationRamp != null) ? source.creationRamp : null, 
            (source != null && source.fragment != null) ? "" + source.fragment : null,
            (source != null && source.progress != null) ? new PGBulkOperationProgress(source.progress) : null,
            (source != null && source.status != null) ? source.status : null,
            (source != null && source.failedParentId != null) ? source.failedParentId : null
        );
    }

    /**
     * Same as the eight-argument form with failedParentId left null.
     */
    public PGBulkOperation(Long id, String groupId, DateTime startDate, Long creationRamp, String fragment, PGBulkOperationProgress progress, BulkOperationStatus status) {
        this(id, groupId, startDate, creationRamp, fragment, progress, status, null);
    }

    /**
     * status is taken as given, so passing null replaces the ACTIVE default with null.
     */
    public PGBulkOperation(Long id, String groupId, DateTime startDate, Long creationRamp, String fragment, PGBulkOperationProgress progress, BulkOperationStatus status, Long failedParentId) {
        super();
        setId(id);
        this.groupId = groupId;
        this.startDate = startDate;
        this.creationRamp = creationRamp;
        this.fragment = fragment;
        this.progress = progress;
        this.status = status;
        this.failedParentId = failedParentId;
    }
    
    @JSONProperty(ignore=true)
    public boolean isProgressStarted() {
        // False when there is no progress. Otherwise it defers to
        // PGBulkOperationProgress.isStarted, which needs its counters non-null.
        return (progress != null && progress.isStarted());
    }
    
    /**
     * Getters marked ignoreIfNull leave their property out of the JSON when the value is null.
     */
    @Override
    @JSONProperty(ignoreIfNull=true)
    public Long getId() {
        return id;
    }
    
    @Override
    public void setId(Long id) {
        this.id = id;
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
        // Rejects dates not in the UTC chronology; the constructors and the copy path skip this
        // check.
        DateTimeUtils.checkChronologyUTC(startDate);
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

    /**
     * Makes the embedded total non-nullable in the progress_all column.
     */
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "all", column = @Column(name = "progress_all", nullable = false))
    })
    @JSONProperty(ignoreIfNull=true)
    public PGBulkOperationProgress getProgress() {
        return progress;
    }

    public void setProgress(PGBulkOperationProgress progress) {
        this.progress = progress;
    }

    /**
     * Creates a zeroed progress if none exists, then each ProgressFiller overwrites its counter
     * from the map. Statuses missing from the map become 0, and the total all is left untouched.
     * Example: a map of PENDING 3 and FAILED 1 gives pending 3, successful 0, failed 1 and
     * executing 0.
     */
    @Transient
    public void fillCurrentProgress(Map<OperationStatus, Long> currentProgress) {
        if (progress == null) {
            progress = new PGBulkOperationProgress();
        }
        for (ProgressFiller filler : ProgressFiller.values()) {
            filler.fill(progress, currentProgress);
        }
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

    public void setFailedParentId(Long parentId) {
        this.failedParentId = parentId;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // AbstractPersistable's equality has to hold before any field here is compared.
        if (!super.equals(o)) return false;

        PGBulkOperation that = (PGBulkOperation) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
        if (creationRamp != null ? !creationRamp.equals(that.creationRamp) : that.creationRamp != null) return false;
        if (fragment != null ? !fragment.equals(that.fragment) : that.fragment != null) return false;
        if (progress != null ? !progress.equals(that.progress) : that.progress != null) return false;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Seeded with the superclass hash so it stays consistent with equals, which also requires
        // super.equals.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (creationRamp != null ? creationRamp.hashCode() : 0);
        result = 31 * result + (fragment != null ? fragment.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PGBulkOperation{" +
                "id=" + id +
                ", groupId='" + groupId + '\'' +
                ", startDate=" + startDate +
                ", creationRamp=" + creationRamp +
                ", fragment='" + fragment + '\'' +
                ", progress=" + progress +
                ", status=" + status +
                '}';
    }
    
    /**
     * fillCurrentProgress iterates values(), so adding a counter means adding a constant here.
     */
    private static enum ProgressFiller {
        pending {
            @Override
            public void fill(PGBulkOperationProgress progress, Map<OperationStatus, Long> currentProgress) {
                Long pending = currentProgress.get(OperationStatus.PENDING);
                progress.setPending(pending == null ? 0L : pending.longValue());
            }
        },
        successful {
            @Override
            public void fill(PGBulkOperationProgress progress, Map<OperationStatus, Long> currentProgress) {
                Long successful = currentProgress.get(OperationStatus.SUCCESSFUL);
                progress.setSuccessful(successful == null ? 0L : successful.longValue());
            }
        },
        failed {
            @Override
            public void fill(PGBulkOperationProgress progress, Map<OperationStatus, Long> currentProgress) {
                Long failed = currentProgress.get(OperationStatus.FAILED);
                progress.setFailed(failed == null ? 0L : failed.longValue());
            }
        },
        executing {
            @Override
            public void fill(PGBulkOperationProgress progress, Map<OperationStatus, Long> currentProgress) {
                Long executing = currentProgress.get(OperationStatus.EXECUTING);
                progress.setExecuting(executing == null ? 0L : executing.longValue());
            }
        };
        
        public abstract void fill(PGBulkOperationProgress progress, Map<OperationStatus, Long> currentProgress);
    }
}
