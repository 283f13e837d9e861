/*
 * Querydsl path type for the NewDeviceAssignment entity, used to build typed query expressions. It
 * exposes groupId and username as string paths and new$ as a boolean path taken from the
 * QAbstractPersistable parent view, so a predicate such as newDeviceAssignment.username.eq(name)
 * can be written. Each constructor only hands a type and path metadata to EntityPathBase.
 */
package com.selvavel.model.device;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.StringPath;

/**
 * QNewDeviceAssignment is a Querydsl query type for NewDeviceAssignment
 */
public class QNewDeviceAssignment extends EntityPathBase<NewDeviceAssignment> {

    private static final long serialVersionUID = -646321559;

    /**
     * Shared root whose alias is "newDeviceAssignment". A query that needs this entity twice must
     * build a second instance with another variable name.
     */
    public static final QNewDeviceAssignment newDeviceAssignment = new QNewDeviceAssignment("newDeviceAssignment");

    /**
     * Must stay above new$, because Java runs field initializers in textual order and new$ reads
     * _super.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final StringPath groupId = createString("groupId");

    public final BooleanPath new$ = _super.new$;

    public final StringPath username = createString("username");

    public QNewDeviceAssignment(String variable) {
        super(NewDeviceAssignment.class, PathMetadataFactory.forVariable(variable));
    }

    public QNewDeviceAssignment(Path<? extends NewDeviceAssignment> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNewDeviceAssignment(PathMetadata<?> metadata) {
        super(NewDeviceAssignment.class, metadata);
    }

}
