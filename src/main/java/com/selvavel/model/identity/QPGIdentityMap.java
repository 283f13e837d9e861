/*
 * Querydsl path model for PGIdentityMap. The embedded key is exposed as a nested QPGIdentityMapId
 * so predicates can reach id.globalId, id.externalIdType and id.externalId. Every constructor
 * funnels into the last one, which decides from PathInits whether to create the nested id path.
 * The new$ path is reused from QAbstractPersistable, and status is an enum path.
 */
package com.selvavel.model.identity;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.PathInits;

/**
 * QPGIdentityMap is a Querydsl query type for PGIdentityMap
 */
public class QPGIdentityMap extends EntityPathBase<PGIdentityMap> {

    private static final long serialVersionUID = 1289517493;

    /**
     * DIRECT initializes direct child paths, so a root instance always gets a non-null id path.
     */
    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGIdentityMap pGIdentityMap = new QPGIdentityMap("pGIdentityMap");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Null when the supplied PathInits does not initialize "id", and dereferencing it then throws.
     */
    public final QPGIdentityMapId id;

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final EnumPath<IdentityMapMigrationStatus> status =  createEnum("status", IdentityMapMigrationStatus.class);

    public QPGIdentityMap(String variable) {
        this(PGIdentityMap.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGIdentityMap(Path<? extends PGIdentityMap> path) {
        // A root path uses INITS, while a nested path uses DEFAULT.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGIdentityMap(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGIdentityMap(PathMetadata<?> metadata, PathInits inits) {
        this(PGIdentityMap.class, metadata, inits);
    }

    public QPGIdentityMap(Class<? extends PGIdentityMap> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("id") builds child metadata under this path, so the key's fields resolve as
        // properties of this entity's id.
        this.id = inits.isInitialized("id") ? new QPGIdentityMapId(forProperty("id")) : null;
    }

}
