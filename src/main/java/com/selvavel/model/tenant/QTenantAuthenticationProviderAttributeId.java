/*
 * Querydsl bean path for the attribute's composite key: the attribute name plus the nested
 * provider key. It follows the same PathInits scheme as the entity path types. A root built from a
 * variable gets DIRECT and therefore a providerId path. One built under a parent uses whatever
 * inits the parent passes. Under QTenantAuthenticationProviderAttribute's static root that is
 * DEFAULT, so id.name works there while id.providerId is null.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QTenantAuthenticationProviderAttributeId is a Querydsl query type for TenantAuthenticationProviderAttributeId
 */
public class QTenantAuthenticationProviderAttributeId extends BeanPath<TenantAuthenticationProviderAttributeId> {

    private static final long serialVersionUID = -1995289794;

    /**
     * Applies only to roots; non-root construction falls back to DEFAULT unless a caller passes
     * inits explicitly.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QTenantAuthenticationProviderAttributeId tenantAuthenticationProviderAttributeId = new QTenantAuthenticationProviderAttributeId("tenantAuthenticationProviderAttributeId");

    public final StringPath name = createString("name");

    public final QTenantAuthenticationProviderId providerId;

    public QTenantAuthenticationProviderAttributeId(String variable) {
        this(TenantAuthenticationProviderAttributeId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTenantAuthenticationProviderAttributeId(Path<? extends TenantAuthenticationProviderAttributeId> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProviderAttributeId(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProviderAttributeId(PathMetadata<?> metadata, PathInits inits) {
        this(TenantAuthenticationProviderAttributeId.class, metadata, inits);
    }

    public QTenantAuthenticationProviderAttributeId(Class<? extends TenantAuthenticationProviderAttributeId> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built from the child metadata alone, because QTenantAuthenticationProviderId has only
        // string paths and takes no inits.
        this.providerId = inits.isInitialized("providerId") ? new QTenantAuthenticationProviderId(forProperty("providerId")) : null;
    }

}
