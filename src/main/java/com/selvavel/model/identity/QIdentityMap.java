/*
 * Querydsl path type for IdentityMap, whose id is the embedded IdentityMapId key exposed as a
 * nested QIdentityMapId path. Every constructor funnels into the last one, which uses the
 * PathInits to decide whether that nested path is built. A root variable gets DIRECT, so
 * identityMap.id.globalId works. A non-root path gets DEFAULT, and id stays null.
 */
package com.selvavel.model.identity;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.PathInits;

/**
 * QIdentityMap is a Querydsl query type for IdentityMap
 */
public class QIdentityMap extends EntityPathBase<IdentityMap> {

    private static final long serialVersionUID = -1487218804;

    /**
     * DIRECT builds the direct child object paths of a root variable, only one level deep.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QIdentityMap identityMap = new QIdentityMap("identityMap");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final QIdentityMapId id;

    public final BooleanPath new$ = _super.new$;

    public QIdentityMap(String variable) {
        this(IdentityMap.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QIdentityMap(Path<? extends IdentityMap> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QIdentityMap(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QIdentityMap(PathMetadata<?> metadata, PathInits inits) {
        this(IdentityMap.class, metadata, inits);
    }

    public QIdentityMap(Class<? extends IdentityMap> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits does not cover "id", the field is null, and any access such as x.id.globalId
        // throws NullPointerException.
        this.id = inits.isInitialized("id") ? new QIdentityMapId(forProperty("id")) : null;
    }

}
