/*
 * Gives typed Querydsl paths over PGTenantAuthenticationProvider: its type enum, url, string-keyed
 * attribute map, composite id and owning tenant. The id and tenant are nested paths created only
 * when the PathInits passed to the three-argument constructor reports them as initialized. Every
 * other constructor ends there. Root paths use DIRECT and non-root ones use DEFAULT. With the
 * tenant path, a query can start at a provider and filter on tenant fields, while QPGTenant links
 * back through its provider map.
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
 * QPGTenantAuthenticationProvider is a Querydsl query type for PGTenantAuthenticationProvider
 */
public class QPGTenantAuthenticationProvider extends EntityPathBase<PGTenantAuthenticationProvider> {

    private static final long serialVersionUID = -1070479408L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGTenantAuthenticationProvider pGTenantAuthenticationProvider = new QPGTenantAuthenticationProvider("pGTenantAuthenticationProvider");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Attribute values are typed as QPGTenantAuthenticationProviderAttribute, and each attribute
     * in turn points back to its provider.
     */
    public final MapPath<String, PGTenantAuthenticationProviderAttribute, QPGTenantAuthenticationProviderAttribute> attributes = this.<String, PGTenantAuthenticationProviderAttribute, QPGTenantAuthenticationProviderAttribute>createMap("attributes", String.class, PGTenantAuthenticationProviderAttribute.class, QPGTenantAuthenticationProviderAttribute.class);

    public final QPGTenantAuthenticationProviderId id;

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final QPGTenant tenant;

    public final EnumPath<TenantAuthenticationProviderType> type = createEnum("type", TenantAuthenticationProviderType.class);

    public final StringPath url = createString("url");

    public QPGTenantAuthenticationProvider(String variable) {
        this(PGTenantAuthenticationProvider.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGTenantAuthenticationProvider(Path<? extends PGTenantAuthenticationProvider> path) {
        // DIRECT applies only to a root variable. A path nested under another entity gets DEFAULT.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProvider(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProvider(PathMetadata<?> metadata, PathInits inits) {
        this(PGTenantAuthenticationProvider.class, metadata, inits);
    }

    public QPGTenantAuthenticationProvider(Class<? extends PGTenantAuthenticationProvider> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both nested paths are built with single-argument constructors, so their own nested
        // fields follow their own root/non-root rule. QPGTenant takes no inits, so building it
        // here builds no further provider paths.
        this.id = inits.isInitialized("id") ? new QPGTenantAuthenticationProviderId(forProperty("id")) : null;
        this.tenant = inits.isInitialized("tenant") ? new QPGTenant(forProperty("tenant")) : null;
    }

}
