/*
 * Two outcomes for device credentials: newly created or updated.
 */
package com.selvavel.model.device;

public enum DeviceCredentialsStatus {
    CREATED, UPDATED
}
