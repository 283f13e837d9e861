package com.selvavel.model.user;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.selvavel.model.role.inventory.PGInventoryRole;
import com.selvavel.model.role.inventory.QPGInventoryRole;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGInventoryAssignment extends EntityPathBase<PGInventoryAssignment> {

    private static final long serialVersionUID = -1996000627L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGInventoryAssignment pGInventoryAssignment = new QPGInventoryAssignment("pGInventoryAssignment");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath managedObject = createString("managedObject");

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final ListPath<PGInventoryRole, QPGInventoryRole> roles = this.<PGInventoryRole, QPGInventoryRole>createList("roles", PGInventoryRole.class, QPGInventoryRole.class);

    public final QPGUser user;

    public QPGInventoryAssignment(String variable) {
        this(PGInventoryAssignment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGInventoryAssignment(Path<? extends PGInventoryAssignment> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGInventoryAssignment(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGInventoryAssignment(PathMetadata<?> metadata, PathInits inits) {
        this(PGInventoryAssignment.class, metadata, inits);
    }

    public QPGInventoryAssignment(Class<? extends PGInventoryAssignment> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        this.user = inits.isInitialized("user") ? new QPGUser(forProperty("user")) : null;
    }

}
