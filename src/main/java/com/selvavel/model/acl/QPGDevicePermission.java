/*
 * Querydsl query type for PGDevicePermission. Each public path field names an entity property, so
 * a query can compare id, managedObject, permission and the inherited new flag as typed
 * expressions under one alias. The static instance is the default root, and the constructors build
 * roots under other aliases or paths nested in a parent.
 */
package com.selvavel.model.acl;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGDevicePermission is a Querydsl query type for PGDevicePermission
 */
public class QPGDevicePermission extends EntityPathBase<PGDevicePermission> {

    private static final long serialVersionUID = 1415757406;

    public static final QPGDevicePermission pGDevicePermission = new QPGDevicePermission("pGDevicePermission");

    /**
     * Built with this as its parent, so the superclass paths it creates resolve under this
     * entity's alias; new$ below reuses one of them.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath managedObject = createString("managedObject");

    // inherited
    public final BooleanPath new$ = _super.new$;

    public final StringPath permission = createString("permission");

    public QPGDevicePermission(String variable) {
        super(PGDevicePermission.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QPGDevicePermission(Path<? extends PGDevicePermission> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    public QPGDevicePermission(PathMetadata<?> metadata) {
        super(PGDevicePermission.class, metadata);
    }

}
