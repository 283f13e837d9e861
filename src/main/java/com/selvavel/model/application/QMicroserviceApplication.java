/*
 * Querydsl query type for MicroserviceApplication, offering typed paths for its own properties
 * plus the ones it shares with every application. The final constructor builds a QApplication over
 * the same type, metadata and inits and copies its paths into the fields marked inherited.
 * activeVersionId and contextPath come from initializers on this instance instead. The metadata
 * field is the only nested query type this class creates itself, and it exists only when the given
 * inits ask for it.
 */
package com.selvavel.model.application;

import com.selvavel.model.tenant.Tenant;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.SetPath;
import com.mysema.query.types.path.SimplePath;
import com.mysema.query.types.path.StringPath;

/**
 * QMicroserviceApplication is a Querydsl query type for MicroserviceApplication
 */
public class QMicroserviceApplication extends EntityPathBase<MicroserviceApplication> {

    private static final long serialVersionUID = -196867709L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QMicroserviceApplication microserviceApplication = new QMicroserviceApplication("microserviceApplication");

    public final QApplication _super;

    public final StringPath activeVersionId = createString("activeVersionId");

    // inherited
    public final EnumPath<ApplicationAvailability> availability;

    public final StringPath contextPath = createString("contextPath");

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath key;

    // inherited
    public final SimplePath<Object> logValue;

    /**
     * Null when the inits do not include metadata, and dereferencing it then throws
     * NullPointerException. Code that nests this class must therefore build it with inits that
     * include that property.
     */
    public final QMicroserviceMetadata metadata;

    // inherited
    public final StringPath name;

    // inherited
    public final BooleanPath new$;

    // inherited
    public final com.selvavel.model.tenant.QTenant owner;

    // inherited
    public final SetPath<Tenant, com.selvavel.model.tenant.QTenant> subscribedTenants;

    // inherited
    public final StringPath type;

    //inherited
    public final NumberPath<Long> version;

    public QMicroserviceApplication(String variable) {
        this(MicroserviceApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMicroserviceApplication(Path<? extends MicroserviceApplication> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QMicroserviceApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QMicroserviceApplication(PathMetadata<?> metadata, PathInits inits) {
        this(MicroserviceApplication.class, metadata, inits);
    }

    public QMicroserviceApplication(Class<? extends MicroserviceApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        // Inside this constructor the parameter named metadata shadows this field, so the
        // assignment must go through this.metadata. forProperty derives child metadata from this
        // path. Example: for the static root instance the inits are DIRECT, isInitialized returns
        // true, and the field becomes a path under microserviceApplication.
        this.metadata = inits.isInitialized("metadata") ? new QMicroserviceMetadata(forProperty("metadata")) : null;
        this.name = _super.name;
        this.new$ = _super.new$;
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.type = _super.type;
        this.version = _super.version;
    }

}
