/*
 * Adds an externalUrl path to the application query type while reusing every inherited path. The
 * last constructor builds a QPGApplication on the same type, metadata and inits and copies its
 * field references. As a result, pGExternalApplication.name and pGExternalApplication._super.name
 * are one object and render against one variable. The constructor chain and init rules match the
 * parent: root paths get DIRECT, others DEFAULT.
 */
package com.selvavel.model.application;

import com.selvavel.model.tenant.PGTenant;
import com.selvavel.model.tenant.QPGTenant;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.SetPath;
import com.mysema.query.types.path.SimplePath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGExternalApplication is a Querydsl query type for PGExternalApplication
 */
public class QPGExternalApplication extends EntityPathBase<PGExternalApplication> {

    private static final long serialVersionUID = -9151854;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGExternalApplication pGExternalApplication = new QPGExternalApplication("pGExternalApplication");

    public final QPGApplication _super;

    public final EnumPath<ApplicationAvailability> availability;

    public final StringPath externalUrl = createString("externalUrl");

    public final NumberPath<Long> id;

    public final StringPath key;

    public final SimplePath<Object> logValue;

    public final StringPath name;

    public final com.mysema.query.types.path.BooleanPath new$;

    public final QPGTenant owner;

    public final SetPath<PGTenant, QPGTenant> subscribedTenants;

    public final StringPath type;

    public final NumberPath<Long> version;

    public QPGExternalApplication(String variable) {
        this(PGExternalApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGExternalApplication(Path<? extends PGExternalApplication> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGExternalApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGExternalApplication(PathMetadata<?> metadata, PathInits inits) {
        this(PGExternalApplication.class, metadata, inits);
    }

    public QPGExternalApplication(Class<? extends PGExternalApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super must exist before the copies below, which read its fields; it shares this path's
        // metadata, so it adds no join or second alias.
        this._super = new QPGApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        this.name = _super.name;
        this.new$ = _super.new$;
        // Null whenever the parent constructor skipped owner, which it decides from the same inits
        // passed in above.
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.type = _super.type;
        this.version = _super.version;
    }

}
