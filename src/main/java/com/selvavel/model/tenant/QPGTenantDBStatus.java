/*
 * Gives typed Querydsl paths over PGTenantDBStatus: a tenant id, a DatabaseStatus enum value and a
 * version string. It holds no nested entity paths, so every constructor forwards straight to
 * EntityPathBase without PathInits. pGTenantDBStatus is the ready root variable.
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
 * QPGTenantDBStatus is a Querydsl query type for PGTenantDBStatus
 */
public class QPGTenantDBStatus extends EntityPathBase<PGTenantDBStatus> {

    private static final long serialVersionUID = 311375223L;

    public static final QPGTenantDBStatus pGTenantDBStatus = new QPGTenantDBStatus("pGTenantDBStatus");

    /**
     * Superclass paths come from QAbstractPersistable, and new$ below is copied from it.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    //inherited
    public final BooleanPath new$ = _super.new$;

    /**
     * Typed as an enum path, so predicates compare against DatabaseStatus constants rather than
     * strings.
     */
    public final EnumPath<DatabaseStatus> status = createEnum("status", DatabaseStatus.class);

    public final StringPath tenantId = createString("tenantId");

    /**
     * A string path, so comparisons on version are string comparisons, not numeric ones.
     */
    public final StringPath version = createString("version");

    public QPGTenantDBStatus(String variable) {
        super(PGTenantDBStatus.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGTenantDBStatus(Path<? extends PGTenantDBStatus> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGTenantDBStatus(PathMetadata<?> metadata) {
        super(PGTenantDBStatus.class, metadata);
    }

}
