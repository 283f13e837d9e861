/*
 * Gives typed Querydsl paths for PGOption, so predicates can use its value and the two parts of
 * its composite key without string property names. Every constructor ends in the three-argument
 * one, which creates the nested key path only when the PathInits it receives reports "key" as
 * initialized. Root paths use DIRECT, so pGOption.key is available. Non-root paths fall back to
 * PathInits.DEFAULT.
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
 * QPGOption is a Querydsl query type for PGOption
 */
public class QPGOption extends EntityPathBase<PGOption> {

    private static final long serialVersionUID = -583254478L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGOption pGOption = new QPGOption("pGOption");

    /**
     * Superclass paths are reached through _super, and inherited fields such as new$ are copied
     * from it.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final QPGOptionPK key;

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final StringPath value = createString("value");

    public QPGOption(String variable) {
        this(PGOption.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGOption(Path<? extends PGOption> path) {
        // Picks DIRECT only when the given path is a root variable, and DEFAULT when it hangs off
        // another path.
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGOption(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGOption(PathMetadata<?> metadata, PathInits inits) {
        this(PGOption.class, metadata, inits);
    }

    public QPGOption(Class<? extends PGOption> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // When "key" is not initialized the field stays null, so code reading key on a non-root
        // path must allow for that.
        this.key = inits.isInitialized("key") ? new QPGOptionPK(forProperty("key")) : null;
    }

}
