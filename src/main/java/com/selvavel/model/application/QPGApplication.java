/*
 * Describes the columns of a persisted application for type-safe queries. Each public field is a
 * path rooted at the instance's variable, so pGApplication.name stands for the name property of
 * whatever entity the query binds to that variable. Every constructor funnels into the last one,
 * which passes type, metadata and init settings to EntityPathBase and then decides whether the
 * owner tenant path exists.
 */
package com.selvavel.model.application;

import com.selvavel.model.jpa.QAbstractPersistable;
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
 * QPGApplication is a Querydsl query type for PGApplication
 */
public class QPGApplication extends EntityPathBase<PGApplication> {

    private static final long serialVersionUID = 288567389;

    /**
     * DIRECT makes root instances build their one-level entity paths, here owner, but not the
     * paths beneath owner.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    /**
     * Shared root instance with the variable pGApplication; build another with a different
     * variable when one query needs two aliases of this entity.
     */
    public static final QPGApplication pGApplication = new QPGApplication("pGApplication");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final EnumPath<ApplicationAvailability> availability = createEnum("availability", ApplicationAvailability.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath key = createString("key");

    public final SimplePath<Object> logValue = createSimple("logValue", Object.class);

    public final StringPath name = createString("name");

    public final com.mysema.query.types.path.BooleanPath new$ = _super.new$;

    public final QPGTenant owner;

    public final SetPath<PGTenant, QPGTenant> subscribedTenants = this.<PGTenant, QPGTenant>createSet("subscribedTenants", PGTenant.class, QPGTenant.class);

    public final StringPath type = createString("type");

    public final NumberPath<Long> version = createNumber("version", Long.class);

    public QPGApplication(String variable) {
        this(PGApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGApplication(Path<? extends PGApplication> path) {
        // A root path keeps DIRECT; any other path falls back to DEFAULT, so an instance made from
        // a property path gets a null owner.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGApplication(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGApplication(PathMetadata<?> metadata, PathInits inits) {
        this(PGApplication.class, metadata, inits);
    }

    public QPGApplication(Class<? extends PGApplication> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // owner exists only when the init settings name it; otherwise it stays null and owner.name
        // throws a NullPointerException.
        this.owner = inits.isInitialized("owner") ? new QPGTenant(forProperty("owner")) : null;
    }

}
