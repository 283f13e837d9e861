/*
 * Maps a database-side PGBulkOperation into the service-side BulkOperation through static methods
 * only, and the class cannot be instantiated. The public from copies each field across, converts
 * the identifier with GIdToLongConverter and hands the nested progress to a private overload. Both
 * levels return null for null input.
 */
package com.selvavel.model.operation.bulk.converter;

import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.operation.bulk.BulkOperation;
import com.selvavel.model.operation.bulk.BulkOperationProgress;
import com.selvavel.model.operation.bulk.PGBulkOperation;
import com.selvavel.model.operation.bulk.PGBulkOperationProgress;

/**
 * Converts between: {@link BulkOperation} model interface, used in Service API
 * and {@link PGBulkOperation} model class, used in database
 * 
 */
@Deprecated
public final class BulkOperationConverter {
    
    private BulkOperationConverter() {
        super();
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    
    public static BulkOperation from(PGBulkOperation bulkOperation) {
        if (bulkOperation == null) {
            return null;
        }
        
        // The constructor takes its arguments in this order: id, groupId, startDate, creationRamp,
        // fragment, progress, status, failedParentId. The nested from call resolves to the private
        // PGBulkOperationProgress overload.
        return new BulkOperation(GIdToLongConverter.from(bulkOperation.getId()), bulkOperation.getGroupId(),
                bulkOperation.getStartDate(), bulkOperation.getCreationRamp(), bulkOperation.getFragment(),
                from(bulkOperation.getProgress()), bulkOperation.getStatus(), bulkOperation.getFailedParentId());
    }
    
    private static BulkOperationProgress from(PGBulkOperationProgress progress) {
        if (progress == null) {
            return null;
        }

        return new BulkOperationProgress(progress.getPending(), progress.getSuccessful(), progress.getFailed(),
                progress.getExecuting(), progress.getAll());
    }
}
