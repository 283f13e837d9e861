/*
 * Gives typed Querydsl paths over the composite key of a provider attribute: the attribute name
 * plus a nested QPGTenantAuthenticationProviderId holding the tenant and provider ids. The nested
 * providerId is created only when the given PathInits reports it as initialized. Every constructor
 * ends in the three-argument one, and root variables use DIRECT.
 * QPGTenantAuthenticationProviderAttribute builds its id field with this type and forwards its own
 * sub-inits into it.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QPGTenantAuthenticationProviderAttributeId is a Querydsl query type for PGTenantAuthenticationProviderAttributeId
 */
public class QPGTenantAuthenticationProviderAttributeId extends BeanPath<PGTenantAuthenticationProviderAttributeId> {

    private static final long serialVersionUID = -1878828313L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGTenantAuthenticationProviderAttributeId pGTenantAuthenticationProviderAttributeId = new QPGTenantAuthenticationProviderAttributeId("pGTenantAuthenticationProviderAttributeId");

    /**
     * The attribute-name part of the key, kept beside the provider key parts in providerId.
     */
    public final StringPath name = createString("name");

    public final QPGTenantAuthenticationProviderId providerId;

    public QPGTenantAuthenticationProviderAttributeId(String variable) {
        this(PGTenantAuthenticationProviderAttributeId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGTenantAuthenticationProviderAttributeId(Path<? extends PGTenantAuthenticationProviderAttributeId> path) {
        // DIRECT applies only to a root variable. A path taken from a parent gets DEFAULT.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProviderAttributeId(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGTenantAuthenticationProviderAttributeId(PathMetadata<?> metadata, PathInits inits) {
        this(PGTenantAuthenticationProviderAttributeId.class, metadata, inits);
    }

    public QPGTenantAuthenticationProviderAttributeId(Class<? extends PGTenantAuthenticationProviderAttributeId> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Stays null unless "providerId" is initialized, so code reading id.providerId must allow
        // for a missing nested path.
        this.providerId = inits.isInitialized("providerId") ? new QPGTenantAuthenticationProviderId(forProperty("providerId")) : null;
    }

}
