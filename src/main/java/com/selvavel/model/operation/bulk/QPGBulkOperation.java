/*
 * Querydsl query type for PGBulkOperation, exposing one typed path per property so queries can
 * filter and sort on them. Paths inherited from AbstractPersistable come through _super. The
 * embedded progress gets a nested QPGBulkOperationProgress only when the PathInits ask for it. The
 * static pGBulkOperation instance serves as the default root variable.
 */
package com.selvavel.model.operation.bulk;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

import org.joda.time.DateTime;

/**
 * QPGBulkOperation is a Querydsl query type for PGBulkOperation
 */
public class QPGBulkOperation extends EntityPathBase<PGBulkOperation> {

    private static final long serialVersionUID = 549461159L;

    /**
     * DIRECT creates the direct child path progress on root instances.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGBulkOperation pGBulkOperation = new QPGBulkOperation("pGBulkOperation");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> creationRamp = createNumber("creationRamp", Long.class);

    public final NumberPath<Long> failedParentId = createNumber("failedParentId", Long.class);

    public final StringPath fragment = createString("fragment");

    public final StringPath groupId = createString("groupId");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final QPGBulkOperationProgress progress;

    /**
     * Matches the isProgressStarted getter; the entity has no column behind it.
     */
    public final BooleanPath progressStarted = createBoolean("progressStarted");

    public final DateTimePath<DateTime> startDate = createDateTime("startDate", DateTime.class);

    public final EnumPath<BulkOperationStatus> status = createEnum("status", BulkOperationStatus.class);

    public QPGBulkOperation(String variable) {
        this(PGBulkOperation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGBulkOperation(Path<? extends PGBulkOperation> path) {
        // Root paths use DIRECT inits, and nested paths use DEFAULT.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGBulkOperation(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGBulkOperation(PathMetadata<?> metadata, PathInits inits) {
        this(PGBulkOperation.class, metadata, inits);
    }

    public QPGBulkOperation(Class<? extends PGBulkOperation> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // progress is null when the inits do not request it, so using it on such a path throws
        // NullPointerException.
        this.progress = inits.isInitialized("progress") ? new QPGBulkOperationProgress(forProperty("progress")) : null;
    }

}
