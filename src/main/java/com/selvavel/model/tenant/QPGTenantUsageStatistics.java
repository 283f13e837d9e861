/*
 * Describes the columns of PGTenantUsageStatistics as typed Querydsl paths, so queries can filter
 * and sort on these properties with checked names and value types. Every field below is a path
 * hanging off this root, and inherited properties are reached through _super. The static instance
 * is the default query root, while the constructors build further roots from a variable name, an
 * existing path or raw metadata when a query needs a second alias of the same entity.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

import org.joda.time.DateTime;

/**
 * QPGTenantUsageStatistics is a Querydsl query type for PGTenantUsageStatistics
 */
public class QPGTenantUsageStatistics extends EntityPathBase<PGTenantUsageStatistics> {

    private static final long serialVersionUID = 649974845L;

    /**
     * Shared root whose variable name is used in generated query expressions; a query that needs
     * two independent roots of this entity should create another instance instead.
     */
    public static final QPGTenantUsageStatistics pGTenantUsageStatistics = new QPGTenantUsageStatistics("pGTenantUsageStatistics");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final DateTimePath<DateTime> day = createDateTime("day", DateTime.class);

    public final NumberPath<Long> deviceCount = createNumber("deviceCount", Long.class);

    public final NumberPath<Long> deviceRequestCount = createNumber("deviceRequestCount", Long.class);

    public final NumberPath<Long> deviceWithChildrenCount = createNumber("deviceWithChildrenCount", Long.class);

    /**
     * The id path is typed as a date-time, so conditions on id take DateTime values rather than
     * numbers.
     */
    public final DateTimePath<DateTime> id = createDateTime("id", DateTime.class);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final NumberPath<Long> requestCount = createNumber("requestCount", Long.class);

    public final NumberPath<Long> storageSize = createNumber("storageSize", Long.class);

    public final StringPath subscribedApplications = createString("subscribedApplications");

    public QPGTenantUsageStatistics(String variable) {
        super(PGTenantUsageStatistics.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both type and metadata from the given path, so the new root refers to the same
     * variable as that path.
     */
    public QPGTenantUsageStatistics(Path<? extends PGTenantUsageStatistics> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGTenantUsageStatistics(PathMetadata<?> metadata) {
        super(PGTenantUsageStatistics.class, metadata);
    }

}
