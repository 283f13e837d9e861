/*
 * Querydsl path model for the embeddable PGIdentityMapId, with one string path for each of its
 * three key fields. It extends BeanPath rather than EntityPathBase because the key is not an
 * entity. It is normally reached through QPGIdentityMap.id, though the static instance and the
 * constructors also allow standalone use.
 */
package com.selvavel.model.identity;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGIdentityMapId is a Querydsl query type for PGIdentityMapId
 */
public class QPGIdentityMapId extends BeanPath<PGIdentityMapId> {

    private static final long serialVersionUID = -2019235408;

    /**
     * Root instance for use without an owning QPGIdentityMap.
     */
    public static final QPGIdentityMapId pGIdentityMapId = new QPGIdentityMapId("pGIdentityMapId");

    public final StringPath externalId = createString("externalId");

    public final StringPath externalIdType = createString("externalIdType");

    public final StringPath globalId = createString("globalId");

    public QPGIdentityMapId(String variable) {
        super(PGIdentityMapId.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from the given path, which is how a nested instance keeps its
     * parent's property path.
     */
    public QPGIdentityMapId(Path<? extends PGIdentityMapId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGIdentityMapId(PathMetadata<?> metadata) {
        super(PGIdentityMapId.class, metadata);
    }

}
