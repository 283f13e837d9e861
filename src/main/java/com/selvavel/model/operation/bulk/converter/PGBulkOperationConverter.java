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
public final class PGBulkOperationConverter {
    
    /**
     * Throwing here also blocks instantiation through reflection, not only through the private
     * modifier.
     */
    private PGBulkOperationConverter() {
        super();
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    
    /**
     * Mirror of BulkOperationConverter.from: null maps to null. The id goes through
     * GIdToLongConverter.to, and the progress is converted by the private overload below.
     */
    public static PGBulkOperation from(BulkOperation bulkOperation) {
        if (bulkOperation == null) {
            return null;
        }
        
        return new PGBulkOperation(GIdToLongConverter.to(bulkOperation.getId()), bulkOperation.getGroupId(),
                bulkOperation.getStartDate(), bulkOperation.getCreationRamp(), bulkOperation.getFragment(),
                from(bulkOperation.getProgress()), bulkOperation.getStatus(), bulkOperation.getFailedParentId());
    }
    
    /**
     * A null progress stays null. The five counters are passed in the same order as in the reverse
     * converter; keep both in step if the constructor changes.
     */
    private static PGBulkOperationProgress from(BulkOperationProgress progress) {
        if (progress == null) {
            return null;
        }

        return new PGBulkOperationProgress(progress.getPending(), progress.getSuccessful(), progress.getFailed(),
                progress.getExecuting(), progress.getAll());
    }
}
