/*
 * Query type for the hosted application variant, adding paths such as contextPath, manifest,
 * resourceUrl and the plugins collection to the inherited application paths. Inherited fields come
 * from a QPGApplication built on the same metadata, so both objects address one query variable.
 * Each plugin element is typed as QPGPlugin, whose application path points back at this type.
 * Queries can therefore cross from an application to its plugins and back.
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
 * QPGHostedApplication is a Querydsl query type for PGHostedApplication
 */
public class QPGHostedApplication extends EntityPathBase<PGHostedApplication> {

    private static final long serialVersionUID = 1298743254;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGHostedApplication pGHostedApplication = new QPGHostedApplication("pGHostedApplication");

    public final QPGApplication _super;

    public final StringPath activeVersionId = createString("activeVersionId");

    public final EnumPath<ApplicationAvailability> availability;

    public final StringPath contextPath = createString("contextPath");

    public final NumberPath<Long> id;

    public final StringPath key;

    public final SimplePath<Object> logValue;

    public final StringPath manifest = createString("manifest");

    public final StringPath name;

    public final com.mysema.query.types.path.BooleanPath new$;

    public final QPGTenant owner;

    /**
     * A collection path, not a single value: use it in a join, or with any(), to filter
     * applications by properties of their plugins.
     */
    public final SetPath<PGPlugin, QPGPlugin> plugins = this.<PGPlugin, QPGPlugin>createSet("plugins", PGPlugin.class, QPGPlugin.class);

    public final StringPath resourceAuthorization = createString("resourceAuthorization");

    public final StringPath resourceUrl = createString("resourceUrl");

    public final SetPath<PGTenant, QPGTenant> subscribedTenants;

    public final StringPath type = createString("type");

    public final NumberPath<Long> version;

    public QPGHostedApplication(String variable) {
        this(PGHostedApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGHostedApplication(Path<? extends PGHostedApplication> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGHostedApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGHostedApplication(PathMetadata<?> metadata, PathInits inits) {
        this(PGHostedApplication.class, metadata, inits);
    }

    public QPGHostedApplication(Class<? extends PGHostedApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built first because the assignments below read its fields; it shares this instance's
        // metadata and inits.
        this._super = new QPGApplication(type, metadata, inits);
        this.availability = _super.availability;
        this.id = _super.id;
        this.key = _super.key;
        this.logValue = _super.logValue;
        this.name = _super.name;
        this.new$ = _super.new$;
        // Under DEFAULT inits, as when QPGPlugin builds this from its application property under
        // DIRECT, owner here is null.
        this.owner = _super.owner;
        this.subscribedTenants = _super.subscribedTenants;
        this.version = _super.version;
    }

}
