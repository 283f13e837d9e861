/*
 * Querydsl path type for the embedded PGBulkOperationProgress. Its constructors build the path
 * from a variable name, an existing path or metadata.
 */
package com.selvavel.model.operation.bulk;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.NumberPath;

/**
 * QPGBulkOperationProgress is a Querydsl query type for PGBulkOperationProgress
 */
public class QPGBulkOperationProgress extends BeanPath<PGBulkOperationProgress> {

    private static final long serialVersionUID = 1572318196L;

    public static final QPGBulkOperationProgress pGBulkOperationProgress = new QPGBulkOperationProgress("pGBulkOperationProgress");

    /**
     * The total is the only counter with a path, matching the one counter stored in a column;
     * per-status counts cannot be queried.
     */
    public final NumberPath<Long> all = createNumber("all", Long.class);

    public QPGBulkOperationProgress(String variable) {
        super(PGBulkOperationProgress.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGBulkOperationProgress(Path<? extends PGBulkOperationProgress> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGBulkOperationProgress(PathMetadata<?> metadata) {
        super(PGBulkOperationProgress.class, metadata);
    }

}
