package com.selvavel.model.user;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

import org.joda.time.DateTime;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGAuthenticationToken extends EntityPathBase<PGAuthenticationToken> {

    private static final long serialVersionUID = -110908507L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGAuthenticationToken pGAuthenticationToken = new QPGAuthenticationToken("pGAuthenticationToken");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final DateTimePath<org.joda.time.DateTime> dateCreated = createDateTime("dateCreated", org.joda.time.DateTime.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final StringPath token = createString("token");

    public final EnumPath<AuthenticationTokenType> type = createEnum("type", AuthenticationTokenType.class);

    public final QPGUser user;

    public QPGAuthenticationToken(String variable) {
        this(PGAuthenticationToken.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGAuthenticationToken(Path<? extends PGAuthenticationToken> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGAuthenticationToken(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGAuthenticationToken(PathMetadata<?> metadata, PathInits inits) {
        this(PGAuthenticationToken.class, metadata, inits);
    }

    public QPGAuthenticationToken(Class<? extends PGAuthenticationToken> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        this.user = inits.isInitialized("user") ? new QPGUser(forProperty("user")) : null;
    }

}
