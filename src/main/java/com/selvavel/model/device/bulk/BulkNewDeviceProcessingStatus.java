/*
 * Three outcomes for one bulk device request: created, failed, or credentials updated.
 */
package com.selvavel.model.device.bulk;

public enum BulkNewDeviceProcessingStatus {
    CREATED, FAILED, CREDENTIAL_UPDATED
}
