/*
 * Querydsl query type for ExternalApplication: its fields are typed paths used to build query
 * predicates and projections over the entity's properties, not entity values. The static
 * externalApplication instance is a ready root path, and the other constructors bind paths to a
 * variable, an existing path or child metadata. Every constructor funnels into the last one. That
 * constructor builds a QApplication over the same type, metadata and inits and copies its property
 * paths into the fields marked inherited, so both objects address the same properties. Only
 * externalUrl is created directly on this instance.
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
 * QExternalApplication is a Querydsl query type for ExternalApplication
 */
public class QExternalApplication extends EntityPathBase<ExternalApplication> {

    private static final long serialVersionUID = 49659625L;

    /**
     * Must stay declared above the static instance. Static fields initialize in textual order, so
     * the instance built on the next line would otherwise read a null INITS.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QExternalApplication externalApplication = new QExternalApplication("externalApplication");

    public final QApplication _super;

    // inherited
    public final EnumPath<ApplicationAvailability> availability;

    public final StringPath externalUrl = createString("externalUrl");

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath key;

    // inherited
    public final SimplePath<Object> logValue;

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

    public QExternalApplication(String variable) {
        this(ExternalApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExternalApplication(Path<? extends ExternalApplication> path) {
        // A root path, one with no parent, gets DIRECT so that direct references such as owner are
        // created. A path nested under another property gets DEFAULT, which leaves those
        // references uninitialized.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QExternalApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QExternalApplication(PathMetadata<?> metadata, PathInits inits) {
        this(ExternalApplication.class, metadata, inits);
    }

    public QExternalApplication(Class<? extends ExternalApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // This runs after externalUrl's initializer, because field initializers execute right
        // after super returns. The inherited fields are final and have no initializer, so each
        // must be assigned here exactly once.
        this._super = new QApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        this.name = _super.name;
        this.new$ = _super.new$;
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.type = _super.type;
        this.version = _super.version;
    }

}
