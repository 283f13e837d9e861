/*
 * Querydsl path type for TenantAuthenticationProvider. It offers the url and type columns, a map
 * path of attribute entities keyed by string, and two nested object paths, the embedded id and the
 * owning tenant. The constructors chain into the three-argument form, which uses PathInits to
 * decide whether id and tenant are built. From the static root both are built; from a non-root
 * path given DEFAULT, neither is.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.MapPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QTenantAuthenticationProvider is a Querydsl query type for TenantAuthenticationProvider
 */
public class QTenantAuthenticationProvider extends EntityPathBase<TenantAuthenticationProvider> {

    private static final long serialVersionUID = 1295362009;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QTenantAuthenticationProvider tenantAuthenticationProvider = new QTenantAuthenticationProvider("tenantAuthenticationProvider");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Addresses attribute entries by key. For example,
     * tenantAuthenticationProvider.attributes.get("timeout").value refers to the value stored
     * under "timeout".
     */
    public final MapPath<String, TenantAuthenticationProviderAttribute, QTenantAuthenticationProviderAttribute> attributes = this.<String, TenantAuthenticationProviderAttribute, QTenantAuthenticationProviderAttribute>createMap("attributes", String.class, TenantAuthenticationProviderAttribute.class, QTenantAuthenticationProviderAttribute.class);

    public final QTenantAuthenticationProviderId id;

    public final BooleanPath new$ = _super.new$;

    public final QTenant tenant;

    public final EnumPath<com.selvavel.model.tenant.TenantAuthenticationProviderType> type = createEnum("type", com.selvavel.model.tenant.TenantAuthenticationProviderType.class);

    public final StringPath url = createString("url");

    public QTenantAuthenticationProvider(String variable) {
        this(TenantAuthenticationProvider.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTenantAuthenticationProvider(Path<? extends TenantAuthenticationProvider> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProvider(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProvider(PathMetadata<?> metadata, PathInits inits) {
        this(TenantAuthenticationProvider.class, metadata, inits);
    }

    public QTenantAuthenticationProvider(Class<? extends TenantAuthenticationProvider> type, PathMetadata<?> metadata, PathInits inits) {
        // super runs first, then the two final nested fields are set once. Each becomes either a
        // child path under this path's metadata or null for the object's whole life.
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QTenantAuthenticationProviderId(forProperty("id")) : null;
        // Passes the child metadata only and no nested inits, unlike the attribute path type,
        // which forwards inits.get for each child.
        this.tenant = inits.isInitialized("tenant") ? new QTenant(forProperty("tenant")) : null;
    }

}
