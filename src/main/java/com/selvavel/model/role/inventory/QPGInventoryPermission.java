/*
 * Querydsl query type for PGInventoryPermission that gives typed paths for id, type, scope,
 * permission and the inherited new flag under one alias. The static pGInventoryPermission instance
 * is the default root. QPGInventoryRole uses this type for the elements of its permissions list.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGInventoryPermission is a Querydsl query type for PGInventoryPermission
 */
public class QPGInventoryPermission extends EntityPathBase<PGInventoryPermission> {

    private static final long serialVersionUID = 1434870120;

    public static final QPGInventoryPermission pGInventoryPermission = new QPGInventoryPermission("pGInventoryPermission");

    /**
     * Parented to this path, so the inherited new flag resolves under this entity's alias.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    // inherited
    public final BooleanPath new$ = _super.new$;

    /**
     * Enum paths, so conditions on permission and scope take Permission and Api constants rather
     * than strings.
     */
    public final EnumPath<Permission> permission = createEnum("permission", Permission.class);

    public final EnumPath<Api> scope = createEnum("scope", Api.class);

    /**
     * Plain text, unlike scope and permission.
     */
    public final StringPath type = createString("type");

    public QPGInventoryPermission(String variable) {
        super(PGInventoryPermission.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QPGInventoryPermission(Path<? extends PGInventoryPermission> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    public QPGInventoryPermission(PathMetadata<?> metadata) {
        super(PGInventoryPermission.class, metadata);
    }

}
