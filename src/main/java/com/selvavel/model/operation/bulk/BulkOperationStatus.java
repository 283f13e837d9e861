package com.selvavel.model.operation.bulk;

/**
 * State of a bulk operation; stored by name in bulk_operation.status.
 */
@Deprecated
public enum BulkOperationStatus {
    ACTIVE, IN_PROGRESS, COMPLETED, DELETED
}
