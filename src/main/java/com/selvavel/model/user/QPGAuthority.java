package com.selvavel.model.user;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGAuthority extends EntityPathBase<PGAuthority> {

    private static final long serialVersionUID = 204408199L;

    public static final QPGAuthority pGAuthority = new QPGAuthority("pGAuthority");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final StringPath authority = createString("authority");

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final NumberPath<Long> version = createNumber("version", Long.class);

    public QPGAuthority(String variable) {
        super(PGAuthority.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGAuthority(Path<? extends PGAuthority> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGAuthority(PathMetadata<?> metadata) {
        super(PGAuthority.class, metadata);
    }

}
