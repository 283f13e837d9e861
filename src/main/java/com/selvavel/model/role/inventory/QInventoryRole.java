/*
 * Gives InventoryRole a typed query model, with name, description and numeric id as simple paths
 * and two list paths that lead into assignments and permissions. Each list path carries both the
 * element class and its query class, so moving into an element yields a typed path whose
 * properties work in further conditions.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

public class QInventoryRole extends EntityPathBase<InventoryRole> {

    private static final long serialVersionUID = 1780529254;

    public static final QInventoryRole inventoryRole = new QInventoryRole("inventoryRole");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Element paths are built from QInventoryAssignment, so conditions on an assignment use that
     * type's properties.
     */
    public final ListPath<com.selvavel.model.user.InventoryAssignment, com.selvavel.model.user.QInventoryAssignment> assignments = this.<com.selvavel.model.user.InventoryAssignment, com.selvavel.model.user.QInventoryAssignment>createList("assignments", com.selvavel.model.user.InventoryAssignment.class, com.selvavel.model.user.QInventoryAssignment.class);

    public final StringPath description = createString("description");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    //inherited
    public final com.mysema.query.types.path.BooleanPath new$ = _super.new$;

    public final ListPath<InventoryPermission, QInventoryPermission> permissions = this.<InventoryPermission, QInventoryPermission>createList("permissions", InventoryPermission.class, QInventoryPermission.class);

    public QInventoryRole(String variable) {
        super(InventoryRole.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's own type and metadata, so an alias of an InventoryRole subtype keeps
     * its name and class.
     */
    public QInventoryRole(Path<? extends InventoryRole> path) {
        super(path.getType(), path.getMetadata());
    }

    public QInventoryRole(PathMetadata<?> metadata) {
        super(InventoryRole.class, metadata);
    }

}
