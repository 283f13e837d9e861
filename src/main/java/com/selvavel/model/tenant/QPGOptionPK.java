/*
 * Exposes the category and key string parts of PGOption's composite key for use in predicates.
 * QPGOption attaches an instance under its "key" property, and pGOptionPK is a standalone root. It
 * has no nested paths, so every constructor forwards directly to BeanPath without init settings.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGOptionPK is a Querydsl query type for PGOptionPK
 */
public class QPGOptionPK extends BeanPath<PGOptionPK> {

    private static final long serialVersionUID = 2133164973L;

    public static final QPGOptionPK pGOptionPK = new QPGOptionPK("pGOptionPK");

    /**
     * Combined in queries through the parent path, for example pGOption.key.category and
     * pGOption.key.key.
     */
    public final StringPath category = createString("category");

    public final StringPath key = createString("key");

    public QPGOptionPK(String variable) {
        super(PGOptionPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGOptionPK(Path<? extends PGOptionPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGOptionPK(PathMetadata<?> metadata) {
        super(PGOptionPK.class, metadata);
    }

}
