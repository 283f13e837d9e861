package com.selvavel.model.user;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGUserLastPassword extends EntityPathBase<PGUserLastPassword> {

    private static final long serialVersionUID = 1L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGUserLastPassword pGUserLastPassword = new QPGUserLastPassword("pGUserLastPassword");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final StringPath password = createString("password");

    public final DateTimePath<org.joda.time.DateTime> usedFrom = createDateTime("usedFrom", org.joda.time.DateTime.class);

    public final QPGUser user;

    public QPGUserLastPassword(String variable) {
        this(PGUserLastPassword.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGUserLastPassword(Path<? extends PGUserLastPassword> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGUserLastPassword(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGUserLastPassword(PathMetadata<?> metadata, PathInits inits) {
        this(PGUserLastPassword.class, metadata, inits);
    }

    public QPGUserLastPassword(Class<? extends PGUserLastPassword> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        this.user = inits.isInitialized("user") ? new QPGUser(forProperty("user")) : null;
    }

}
