/*
 * Exposes the tenantId and providerId string parts of a provider's composite key. It is used under
 * QPGTenantAuthenticationProvider.id and nested inside QPGTenantAuthenticationProviderAttributeId.
 * It holds no nested paths, so every constructor forwards straight to BeanPath.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGTenantAuthenticationProviderId is a Querydsl query type for PGTenantAuthenticationProviderId
 */
public class QPGTenantAuthenticationProviderId extends BeanPath<PGTenantAuthenticationProviderId> {

    private static final long serialVersionUID = 2061442315L;

    public static final QPGTenantAuthenticationProviderId pGTenantAuthenticationProviderId = new QPGTenantAuthenticationProviderId("pGTenantAuthenticationProviderId");

    /**
     * Together with tenantId, forms the composite identifier. Filtering on both picks out a single
     * provider of a single tenant.
     */
    public final StringPath providerId = createString("providerId");

    public final StringPath tenantId = createString("tenantId");

    public QPGTenantAuthenticationProviderId(String variable) {
        super(PGTenantAuthenticationProviderId.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGTenantAuthenticationProviderId(Path<? extends PGTenantAuthenticationProviderId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGTenantAuthenticationProviderId(PathMetadata<?> metadata) {
        super(PGTenantAuthenticationProviderId.class, metadata);
    }

}
