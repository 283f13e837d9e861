/*
 * Exposes InventoryPermission properties as typed query paths: a numeric id, a string type, and
 * two enum paths for the permission and its scope. Inherited properties come through the _super
 * delegate, and the PathMetadata constructor lets this type serve as the element path of
 * permission lists.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

public class QInventoryPermission extends EntityPathBase<InventoryPermission> {

    private static final long serialVersionUID = -43824705;

    public static final QInventoryPermission inventoryPermission = new QInventoryPermission("inventoryPermission");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    //inherited
    public final com.mysema.query.types.path.BooleanPath new$ = _super.new$;

    public final EnumPath<com.selvavel.model.acl.Permission> permission = createEnum("permission", com.selvavel.model.acl.Permission.class);

    /**
     * Compares against Api constants, so a scope condition only accepts values of that enum.
     */
    public final EnumPath<com.selvavel.model.acl.Api> scope = createEnum("scope", com.selvavel.model.acl.Api.class);

    public final StringPath type = createString("type");

    public QInventoryPermission(String variable) {
        super(InventoryPermission.class, PathMetadataFactory.forVariable(variable));
    }

    public QInventoryPermission(Path<? extends InventoryPermission> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this path hangs off a parent path, such as an element of a role's permissions
     * list, rather than a root variable.
     */
    public QInventoryPermission(PathMetadata<?> metadata) {
        super(InventoryPermission.class, metadata);
    }

}
