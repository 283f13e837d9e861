/*
 * Mutable record of how one bulk device request was handled: the device id, its processing
 * outcome, the raw request line and a failure reason. It can be built in one step through the
 * full-argument constructor, or created empty and filled through the setters. No method checks
 * that the fields agree with each other, so a failure reason is not tied to a FAILED status.
 */
package com.selvavel.model.device.bulk;

/**
 * Represents status of processing one device request
 */
public class BulkNewDeviceCreationStatus {

    /**
     * Device id
     */
    private String deviceId;

    /**
     * Status of the device creation
     */
    private BulkNewDeviceProcessingStatus bulkNewDeviceStatus;

    /**
     * Payload of the device request
     */
    private String line;

    /**
     * If status is failed, contains reason
     */
    private String failureReason;

    public String getDeviceId() {
        return deviceId;
    }

    public BulkNewDeviceProcessingStatus getBulkNewDeviceStatus() {
        return bulkNewDeviceStatus;
    }

    public String getLine() {
        return line;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBulkNewDeviceStatus(BulkNewDeviceProcessingStatus bulkNewDeviceStatus) {
        this.bulkNewDeviceStatus = bulkNewDeviceStatus;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    /**
     * Arguments are stored as given; nothing requires failureReason to be set only when the status
     * is FAILED.
     */
    public BulkNewDeviceCreationStatus(String deviceId, BulkNewDeviceProcessingStatus bulkNewDeviceStatus, String line, String failureReason) {
        this.deviceId = deviceId;
        this.bulkNewDeviceStatus = bulkNewDeviceStatus;
        this.line = line;
        this.failureReason = failureReason;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BulkNewDeviceCreationStatus() {
    }
}
