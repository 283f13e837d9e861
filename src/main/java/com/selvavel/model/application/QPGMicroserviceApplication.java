/*
 * Query type for the microservice application variant, extending the inherited application paths
 * with activeVersionId, contextPath and a nested metadata path. The last constructor builds a
 * QPGApplication on the same type, metadata and inits and copies its path references, so inherited
 * fields render against this instance's variable. The metadata path, like owner, exists only when
 * the init settings ask for it. Root instances use DIRECT; instances made from other paths use
 * DEFAULT.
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
 * QPGMicroserviceApplication is a Querydsl query type for PGMicroserviceApplication
 */
public class QPGMicroserviceApplication extends EntityPathBase<PGMicroserviceApplication> {

    private static final long serialVersionUID = 323659948;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGMicroserviceApplication pGMicroserviceApplication = new QPGMicroserviceApplication("pGMicroserviceApplication");

    public final QPGApplication _super;

    public final StringPath activeVersionId = createString("activeVersionId");

    public final EnumPath<ApplicationAvailability> availability;

    public final StringPath contextPath = createString("contextPath");

    public final NumberPath<Long> id;

    public final StringPath key;

    public final SimplePath<Object> logValue;

    /**
     * Inside the last constructor the bare name metadata means the PathMetadata parameter, not
     * this field, which is why the _super line receives the query metadata.
     */
    public final QMicroserviceMetadata metadata;

    public final StringPath name;

    public final com.mysema.query.types.path.BooleanPath new$;

    public final QPGTenant owner;

    public final SetPath<PGTenant, QPGTenant> subscribedTenants;

    public final StringPath type;

    public final NumberPath<Long> version;

    public QPGMicroserviceApplication(String variable) {
        this(PGMicroserviceApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGMicroserviceApplication(Path<? extends PGMicroserviceApplication> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGMicroserviceApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGMicroserviceApplication(PathMetadata<?> metadata, PathInits inits) {
        this(PGMicroserviceApplication.class, metadata, inits);
    }

    public QPGMicroserviceApplication(Class<? extends PGMicroserviceApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must precede the copies below, which read _super's fields.
        this._super = new QPGApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        // Built only when inits name metadata; with DIRECT at the root it is the path
        // pGMicroserviceApplication.metadata, under DEFAULT it is null.
        this.metadata = inits.isInitialized("metadata") ? new QMicroserviceMetadata(forProperty("metadata")) : null;
        this.name = _super.name;
        this.new$ = _super.new$;
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.type = _super.type;
        this.version = _super.version;
    }

}
