/*
 * Embeddable progress counters for a bulk operation: pending, successful, failed and executing
 * counts plus a total all. Only all is mapped to a column, progress_all. The four per-status
 * counts are transient, living only in memory and in JSON output, and
 * PGBulkOperation.fillCurrentProgress sets them. The no-argument constructor zeroes all five,
 * while the copy constructor copies each non-null value from a possibly null source.
 */
package com.selvavel.model.operation.bulk;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.svenson.JSONProperty;

@Embeddable
@Deprecated
public class PGBulkOperationProgress {
    @Transient
    private Long pending;
    @Transient
    private Long successful;
    @Transient
    private Long failed;
    @Transient
    private Long executing;
    @Column(name = "progress_all")
    private Long all;
    public PGBulkOperationProgress() {
        this(Long.valueOf(0), Long.valueOf(0), Long.valueOf(0), Long.valueOf(0), Long.valueOf(0));
    }
    /**
     * The four per-status counters start at zero with the given total.
     */
    public PGBulkOperationProgress(Long all) {
        this(Long.valueOf(0), Long.valueOf(0), Long.valueOf(0), Long.valueOf(0), all);
    }
    /**
     * A null source, or a null counter within it, gives null for that counter rather than zero,
     * unlike the no-argument constructor.
     */
    public PGBulkOperationProgress(PGBulkOperationProgress source) {
        this(
            (source != null && source.pending != null) ? Long.valueOf(source.pending) : null,
            (source != null && source.successful != null) ? Long.valueOf(source.successful) : null,
            (source != null && source.failed != null) ? Long.valueOf(source.failed) : null,
            (source != null && source.executing != null) ? Long.valueOf(source.executing) : null,
            (source != null && source.all != null) ? Long.valueOf(source.all) : null
        );
    }
    public PGBulkOperationProgress(Long pending, Long successful, Long failed, Long executing, Long all) {
        super();
        this.pending = pending;
        this.successful = successful;
        this.failed = failed;
        this.executing = executing;
        this.all = all;
    }
    @JSONProperty(ignore=true)
    public boolean isStarted() {
        // Counters are unboxed and read in the order pending, executing, successful, failed,
        // stopping at the first one above zero. pending must always be non-null, and each later
        // counter must be non-null whenever the earlier ones are zero. Example: pending 2 returns
        // true without reading the others.
        return pending > 0 || executing > 0 || successful > 0 || failed > 0;
    }
    @JSONProperty(ignore=true)
    public boolean isAllSuccessful() {
        // True when successful equals the total or both are null. Example: successful 5 with all 5
        // gives true; successful 5 with all 6, or with all null, gives false.
        return successful == null ? all == null : successful.equals(all);
    }
    @JSONProperty(ignoreIfNull=true)
    public Long getPending() {
        return pending;
    }
    public void setPending(Long pending) {
        this.pending = pending;
    }
    @JSONProperty(ignoreIfNull=true)
    public Long getSuccessful() {
        return successful;
    }
    public void setSuccessful(Long successful) {
        this.successful = successful;
    }
    @JSONProperty(ignoreIfNull=true)
    public Long getFailed() {
        return failed;
    }
    public void setFailed(Long failed) {
        this.failed = failed;
    }
    @JSONProperty(ignoreIfNull=true)
    public Long getExecuting() {
        return executing;
    }
    public void setExecuting(Long executing) {
        this.executing = executing;
    }
    @JSONProperty(ignoreIfNull=true)
    public Long getAll() {
        return all;
    }
    public void setAll(Long all) {
        this.all = all;
    }
    /**
     * All five counters are compared, including the transient ones, so two progresses with the
     * same stored total but different in-memory counts are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PGBulkOperationProgress progress = (PGBulkOperationProgress) o;

        if (pending != null ? !pending.equals(progress.pending) : progress.pending != null) return false;
        if (successful != null ? !successful.equals(progress.successful) : progress.successful != null) return false;
        if (failed != null ? !failed.equals(progress.failed) : progress.failed != null) return false;
        if (executing != null ? !executing.equals(progress.executing) : progress.executing != null) return false;
        return all != null ? all.equals(progress.all) : progress.all == null;
    }
    @Override
    public int hashCode() {
        int result = pending != null ? pending.hashCode() : 0;
        result = 31 * result + (successful != null ? successful.hashCode() : 0);
        result = 31 * result + (failed != null ? failed.hashCode() : 0);
        result = 31 * result + (executing != null ? executing.hashCode() : 0);
        result = 31 * result + (all != null ? all.hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        return "PGBulkOperationProgress{" +
                "pending=" + pending +
                ", successful=" + successful +
                ", failed=" + failed +
                ", executing=" + executing +
                ", all=" + all +
                '}';
    }
}
