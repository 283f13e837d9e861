/*
 * Querydsl path type for TenantAuthenticationProviderAttribute, pairing name and value string
 * paths with two nested paths: the composite id and the owning provider. Construction forwards
 * inits.get(...) to each nested path, so the PathInits given here control how deep nesting goes.
 * With the static root's DIRECT setting, id and provider are built, but each receives DEFAULT. As
 * a result, tenantAuthenticationProviderAttribute.provider.url works while provider.tenant and
 * provider.id are null.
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
 * QTenantAuthenticationProviderAttribute is a Querydsl query type for TenantAuthenticationProviderAttribute
 */
public class QTenantAuthenticationProviderAttribute extends EntityPathBase<TenantAuthenticationProviderAttribute> {

    private static final long serialVersionUID = 833676995;

    /**
     * DIRECT initializes every direct child and hands DEFAULT to each child for the next level
     * down.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QTenantAuthenticationProviderAttribute tenantAuthenticationProviderAttribute = new QTenantAuthenticationProviderAttribute("tenantAuthenticationProviderAttribute");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final QTenantAuthenticationProviderAttributeId id;

    public final StringPath name = createString("name");

    public final BooleanPath new$ = _super.new$;

    public final QTenantAuthenticationProvider provider;

    public final StringPath value = createString("value");

    public QTenantAuthenticationProviderAttribute(String variable) {
        this(TenantAuthenticationProviderAttribute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTenantAuthenticationProviderAttribute(Path<? extends TenantAuthenticationProviderAttribute> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProviderAttribute(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QTenantAuthenticationProviderAttribute(PathMetadata<?> metadata, PathInits inits) {
        this(TenantAuthenticationProviderAttribute.class, metadata, inits);
    }

    public QTenantAuthenticationProviderAttribute(Class<? extends TenantAuthenticationProviderAttribute> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get is reached only after isInitialized returned true, so it is never asked for a
        // property that inits does not cover; PathInits.get throws IllegalArgumentException in
        // that case.
        this.id = inits.isInitialized("id") ? new QTenantAuthenticationProviderAttributeId(forProperty("id"), inits.get("id")) : null;
        this.provider = inits.isInitialized("provider") ? new QTenantAuthenticationProvider(forProperty("provider"), inits.get("provider")) : null;
    }

}
