/*
 * Querydsl bean path for the two-part provider key, with string paths for tenantId and providerId
 * and no nested object paths, so its three constructors only pass a type and metadata to BeanPath.
 * Owning path types create it under their id or providerId property, so a provider path's
 * id.tenantId refers to that key's tenant part.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

/**
 * QTenantAuthenticationProviderId is a Querydsl query type for TenantAuthenticationProviderId
 */
public class QTenantAuthenticationProviderId extends BeanPath<TenantAuthenticationProviderId> {

    private static final long serialVersionUID = -697622828;

    /**
     * Root instance with its own alias, for use outside any owning path.
     */
    public static final QTenantAuthenticationProviderId tenantAuthenticationProviderId = new QTenantAuthenticationProviderId("tenantAuthenticationProviderId");

    public final StringPath providerId = createString("providerId");

    public final StringPath tenantId = createString("tenantId");

    public QTenantAuthenticationProviderId(String variable) {
        super(TenantAuthenticationProviderId.class, PathMetadataFactory.forVariable(variable));
    }

    public QTenantAuthenticationProviderId(Path<? extends TenantAuthenticationProviderId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTenantAuthenticationProviderId(PathMetadata<?> metadata) {
        super(TenantAuthenticationProviderId.class, metadata);
    }

}
