/*
 * Holds the progress counts of a bulk operation as five Long fields that are filled through the
 * full constructor or the setters. Each count may be null. The getters are marked so that JSON
 * output leaves out any count that is null.
 */
package com.selvavel.model.operation.bulk;

import org.svenson.JSONProperty;

/**
 * Progress counters of a bulk operation in the model: operations pending, successful, failed, executing, and all.
 */
@Deprecated
public class BulkOperationProgress {
    private Long pending;
    private Long successful;
    private Long failed;
    private Long executing;
    /**
     * Nothing here checks that all equals the sum of the other counts.
     */
    private Long all;

    /**
     * All counts stay null, so JSON output from a fresh instance has no progress fields.
     */
    public BulkOperationProgress() {
    }

    public BulkOperationProgress(Long pending, Long successful, Long failed, Long executing, Long all) {
        this.pending = pending;
        this.successful = successful;
        this.failed = failed;
        this.executing = executing;
        this.all = all;
    }

    /**
     * ignoreIfNull drops the field from JSON output when it is null, instead of writing null.
     */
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
}
