package com.selvavel.model.operation;

/**
 * How far a device got with an operation.
 */
public enum OperationStatus {
    PENDING, EXECUTING, SUCCESSFUL, FAILED;

    /**
     * Null gives null, an OperationStatus itself, anything else the constant of its text.
     */
    public static OperationStatus asOperationStatus(Object status) {
        if (status == null || status instanceof OperationStatus) {
            return (OperationStatus) status;
        }
        return valueOf(status.toString());
    }
}
