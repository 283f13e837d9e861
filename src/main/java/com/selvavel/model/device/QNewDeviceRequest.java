/*
 * Querydsl path type for NewDeviceRequest. It exposes string paths for groupId, id, tenantId and
 * type, an enum path for status typed by NewDeviceStatus, and attrs taken from the
 * QAbstractExtensiblePersistable parent view. Each createString or createEnum call adds a child
 * segment under this path, so newDeviceRequest.tenantId names the tenantId property of the
 * newDeviceRequest alias.
 */
package com.selvavel.model.device;

import com.selvavel.model.jpa.QAbstractExtensiblePersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.StringPath;

/**
 * QNewDeviceRequest is a Querydsl query type for NewDeviceRequest
 */
public class QNewDeviceRequest extends EntityPathBase<NewDeviceRequest> {

    private static final long serialVersionUID = -1040673677;

    public static final QNewDeviceRequest newDeviceRequest = new QNewDeviceRequest("newDeviceRequest");

    /**
     * Must be initialized before attrs reads it. If attrs were moved above this line, it would
     * read a null field and throw.
     */
    public final QAbstractExtensiblePersistable _super = new QAbstractExtensiblePersistable(this);

    public final StringPath attrs = _super.attrs;

    public final StringPath groupId = createString("groupId");

    public final StringPath id = createString("id");

    public final EnumPath<NewDeviceStatus> status = createEnum("status", NewDeviceStatus.class);

    public final StringPath tenantId = createString("tenantId");

    public final StringPath type = createString("type");

    public QNewDeviceRequest(String variable) {
        super(NewDeviceRequest.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies both the type and the metadata of the given path, so the result names the same
     * location in a query rather than starting a new alias.
     */
    public QNewDeviceRequest(Path<? extends NewDeviceRequest> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNewDeviceRequest(PathMetadata<?> metadata) {
        super(NewDeviceRequest.class, metadata);
    }

}
