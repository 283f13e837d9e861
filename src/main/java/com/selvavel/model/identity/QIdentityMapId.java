/*
 * Querydsl bean path for the embedded IdentityMapId key, with one string path for each key field.
 * It has no nested object paths and so needs no PathInits. QIdentityMap builds it under its own id
 * property, so globalId there names identityMap.id.globalId.
 */
package com.selvavel.model.identity;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

/**
 * QIdentityMapId is a Querydsl query type for IdentityMapId
 */
public class QIdentityMapId extends BeanPath<IdentityMapId> {

    private static final long serialVersionUID = 1006841287;

    /**
     * Standalone root with its own alias, for use outside an owning IdentityMap path.
     */
    public static final QIdentityMapId identityMapId = new QIdentityMapId("identityMapId");

    public final StringPath externalId = createString("externalId");

    public final StringPath externalIdType = createString("externalIdType");

    public final StringPath globalId = createString("globalId");

    public QIdentityMapId(String variable) {
        super(IdentityMapId.class, PathMetadataFactory.forVariable(variable));
    }

    public QIdentityMapId(Path<? extends IdentityMapId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QIdentityMapId(PathMetadata<?> metadata) {
        super(IdentityMapId.class, metadata);
    }

}
