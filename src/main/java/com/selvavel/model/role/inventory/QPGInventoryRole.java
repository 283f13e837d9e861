/*
 * Querydsl query type for PGInventoryRole that gives typed paths for id, name, description, the
 * inherited new flag and two collections, assignments and permissions. Each collection path
 * carries its element query type, so an element reached from a list exposes QPGInventoryAssignment
 * or QPGInventoryPermission fields for further conditions. The constructors create roots under a
 * chosen alias or paths nested in a parent.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.selvavel.model.user.PGInventoryAssignment;
import com.selvavel.model.user.QPGInventoryAssignment;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGInventoryRole is a Querydsl query type for PGInventoryRole
 */
public class QPGInventoryRole extends EntityPathBase<PGInventoryRole> {

    private static final long serialVersionUID = -2118843697;

    /**
     * Default query root under the alias pGInventoryRole; the lists below need joins, not direct
     * comparisons.
     */
    public static final QPGInventoryRole pGInventoryRole = new QPGInventoryRole("pGInventoryRole");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * The element class and query class given here must match the entity's collection. get(index)
     * and any() on this path yield QPGInventoryAssignment expressions.
     */
    public final ListPath<PGInventoryAssignment, QPGInventoryAssignment> assignments = this.<PGInventoryAssignment, QPGInventoryAssignment>createList("assignments", PGInventoryAssignment.class, QPGInventoryAssignment.class);

    public final StringPath description = createString("description");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    // inherited
    public final BooleanPath new$ = _super.new$;

    /**
     * Conditions on the role's permissions go through QPGInventoryPermission paths such as scope
     * and permission.
     */
    public final ListPath<PGInventoryPermission, QPGInventoryPermission> permissions = this.<PGInventoryPermission, QPGInventoryPermission>createList("permissions", PGInventoryPermission.class, QPGInventoryPermission.class);

    public QPGInventoryRole(String variable) {
        super(PGInventoryRole.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QPGInventoryRole(Path<? extends PGInventoryRole> path) {
        // Copies the given path's type and metadata, so the new instance addresses the same
        // location as that path.
        super((Class)path.getType(), path.getMetadata());
    }

    public QPGInventoryRole(PathMetadata<?> metadata) {
        super(PGInventoryRole.class, metadata);
    }

}
