/*
 * Supplies typed Querydsl paths for TenantUsageStatistics so that queries can refer to its
 * properties with compile-time checks. The static instance is the default root, and each field is
 * a path created under whatever root a constructor builds. _super views the same root as
 * QAbstractPersistable, so inherited properties resolve through it.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

public class QTenantUsageStatistics extends EntityPathBase<TenantUsageStatistics> {

    private static final long serialVersionUID = -793248684L;

    /**
     * Its variable name is the alias that rendered queries use for this root.
     */
    public static final QTenantUsageStatistics tenantUsageStatistics = new QTenantUsageStatistics(
            "tenantUsageStatistics");

    /**
     * Must stay above new$, because field initializers run in order and new$ reads _super; if they
     * were swapped, new$ would throw NullPointerException.
     */
    public final com.selvavel.model.jpa.QAbstractPersistable _super = new com.selvavel.model.jpa.QAbstractPersistable(
            this);

    public final DateTimePath<org.joda.time.DateTime> day = createDateTime("day", org.joda.time.DateTime.class);

    public final NumberPath<Long> deviceCount = createNumber("deviceCount", Long.class);

    public final NumberPath<Long> deviceRequestCount = createNumber("deviceRequestCount", Long.class);

    public final NumberPath<Long> deviceWithChildrenCount = createNumber("deviceWithChildrenCount", Long.class);

    /**
     * Typed as a Joda DateTime path, so conditions on id take DateTime values.
     */
    public final DateTimePath<org.joda.time.DateTime> id = createDateTime("id", org.joda.time.DateTime.class);

    public final BooleanPath new$ = _super.new$;

    public final NumberPath<Long> requestCount = createNumber("requestCount", Long.class);

    public final NumberPath<Long> storageSize = createNumber("storageSize", Long.class);

    public final StringPath subscribedApplications = createString("subscribedApplications");

    public QTenantUsageStatistics(String variable) {
        super(TenantUsageStatistics.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both the type and the metadata from the given path, so the type may be a subtype.
     */
    public QTenantUsageStatistics(Path<? extends TenantUsageStatistics> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTenantUsageStatistics(PathMetadata<?> metadata) {
        super(TenantUsageStatistics.class, metadata);
    }

}
