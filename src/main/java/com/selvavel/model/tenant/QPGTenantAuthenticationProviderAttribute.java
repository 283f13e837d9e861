/*
 * Gives typed Querydsl paths over PGTenantAuthenticationProviderAttribute: its name, value,
 * composite id and owning provider. The id and provider are nested paths created only when the
 * given PathInits reports them as initialized. Unlike QPGTenantAuthenticationProvider, each is
 * built with inits.get(...) for its own property, so the caller's nested settings reach one level
 * further down. An example is whether provider.tenant or id.providerId exist.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QPGTenantAuthenticationProviderAttribute is a Querydsl query type for PGTenantAuthenticationProviderAttribute
 */
public class QPGTenantAuthenticationProviderAttribute extends EntityPathBase<PGTenantAuthenticationProviderAttribute> {

    private static final long serialVersionUID = -238826324L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGTenantAuthenticationProviderAttribute pGTenantAuthenticationProviderAttribute = new QPGTenantAuthenticationProviderAttribute("pGTenantAuthenticationProviderAttribute");

    /**
     * Superclass paths come from QAbstractPersistable, and new$ below is copied from it.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final QPGTenantAuthenticationProviderAttributeId id;

    public final StringPath name = createString("name");

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final QPGTenantAuthenticationProvider provider;

    public final StringPath value = createString("value");

    public QPGTenantAuthenticationProviderAttribute(String variable) {
        this(PGTenantAuthenticationProviderAttribute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGTenantAuthenticationProviderAttribute(Path<? extends PGTenantAuthenticationProviderAttribute> path) {
        // The root/non-root choice matches the other entity paths: DIRECT for a root variable,
        // DEFAULT otherwise.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProviderAttribute(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProviderAttribute(PathMetadata<?> metadata, PathInits inits) {
        this(PGTenantAuthenticationProviderAttribute.class, metadata, inits);
    }

    public QPGTenantAuthenticationProviderAttribute(Class<? extends PGTenantAuthenticationProviderAttribute> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing the sub-inits lets QPGTenantAuthenticationProviderAttributeId decide whether to
        // create its providerId path. Without them it would apply its own root/non-root rule.
        this.id = inits.isInitialized("id") ? new QPGTenantAuthenticationProviderAttributeId(forProperty("id"), inits.get("id")) : null;
        // Same forwarding for the provider path, which then decides whether to create its id and
        // tenant paths.
        this.provider = inits.isInitialized("provider") ? new QPGTenantAuthenticationProvider(forProperty("provider"), inits.get("provider")) : null;
    }

}
