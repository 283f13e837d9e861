package com.selvavel.model.tenant;

/**
 * Progress of setting up a tenant; stored by ordinal through TenantInitializationStatusConverter, so new constants go
 * at the end.
 */
@Deprecated
public enum TenantInitializationStatus {
    NOT_INITIALIZED, INITIALIZING, INITIALIZED;

    /**
     * The constant with this ordinal; an unknown number throws IllegalArgumentException.
     */
    public static TenantInitializationStatus valueOf(int ordinal) {
        TenantInitializationStatus[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            throw new IllegalArgumentException("No " + TenantInitializationStatus.class.getName() + " with ordinal " + ordinal);
        }
        return values[ordinal];
    }
}
