/*
 * Querydsl query type for HostedApplication, whose fields are typed paths for building queries
 * over hosted applications rather than holding data. Constructors chain down to the three-argument
 * one, which creates a QApplication over the same type, metadata and inits. It then copies the
 * shared property paths from that object into the fields marked inherited. Fields with their own
 * initializer, including type, plugins and the string properties, are created on this instance
 * once the superclass constructor returns. The static hostedApplication instance is a root path
 * initialized one level deep.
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
 * QHostedApplication is a Querydsl query type for HostedApplication
 */
public class QHostedApplication extends EntityPathBase<HostedApplication> {

    private static final long serialVersionUID = -1177170451L;

    /**
     * Declared before hostedApplication because static initializers run top to bottom, and that
     * instance reads INITS while it is being built.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QHostedApplication hostedApplication = new QHostedApplication("hostedApplication");

    public final QApplication _super;

    public final StringPath activeVersionId = createString("activeVersionId");

    // inherited
    public final EnumPath<com.selvavel.model.application.ApplicationAvailability> availability;

    public final StringPath contextPath = createString("contextPath");

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath key;

    // inherited
    public final SimplePath<Object> logValue;

    public final StringPath manifest = createString("manifest");

    // inherited
    public final StringPath name;

    // inherited
    public final BooleanPath new$;

    // inherited
    public final com.selvavel.model.tenant.QTenant owner;

    /**
     * Collection path whose elements are addressed through QPlugin, for example via any() inside a
     * predicate.
     */
    public final SetPath<Plugin, QPlugin> plugins = this.<Plugin, QPlugin>createSet("plugins", Plugin.class, QPlugin.class);

    public final StringPath resourceAuthorization = createString("resourceAuthorization");

    public final StringPath resourceUrl = createString("resourceUrl");

    // inherited
    public final SetPath<Tenant, com.selvavel.model.tenant.QTenant> subscribedTenants;

    public final StringPath type = createString("type");

    //inherited
    public final NumberPath<Long> version;

    public QHostedApplication(String variable) {
        this(HostedApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QHostedApplication(Path<? extends HostedApplication> path) {
        // Reuses the given path's runtime type and metadata. The root check picks DIRECT for a
        // top-level variable and DEFAULT when the path hangs under another property.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QHostedApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QHostedApplication(PathMetadata<?> metadata, PathInits inits) {
        this(HostedApplication.class, metadata, inits);
    }

    public QHostedApplication(Class<? extends HostedApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        this.name = _super.name;
        this.new$ = _super.new$;
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.version = _super.version;
    }

}
