/*
 * Querydsl query type for the TenantDBStatus entity: the static root instance and the typed paths
 * below are combined into predicates and projections, and each path name refers to the entity
 * property of that name.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.StringPath;

/**
 * QTenantDBStatus is a Querydsl query type for TenantDBStatus
 */
public class QTenantDBStatus extends EntityPathBase<TenantDBStatus> {

    private static final long serialVersionUID = 1988225344L;

    /**
     * Default root whose variable name is tenantDBStatus; queries needing two independent aliases
     * of the entity construct another instance with a different variable.
     */
    public static final QTenantDBStatus tenantDBStatus = new QTenantDBStatus("tenantDBStatus");

    /**
     * Path for the superclass properties, built on this instance so inherited paths such as new$
     * resolve against the same root.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final EnumPath<DatabaseStatus> status = createEnum("status", DatabaseStatus.class);

    public final StringPath tenantId = createString("tenantId");

    public final StringPath version = createString("version");

    public QTenantDBStatus(String variable) {
        super(TenantDBStatus.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so the result denotes that same expression
     * rather than a new root variable.
     */
    public QTenantDBStatus(Path<? extends TenantDBStatus> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTenantDBStatus(PathMetadata<?> metadata) {
        super(TenantDBStatus.class, metadata);
    }

}
