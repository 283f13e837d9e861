/*
 * Querydsl path model for PGNewDeviceRequest, exposing one path per mapped field for predicates
 * and ordering. The inherited attrs path comes from QAbstractExtensiblePersistable through _super.
 * The static instance is the default root alias, and the constructors cover a variable name, an
 * existing path or metadata.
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
 * QPGNewDeviceRequest is a Querydsl query type for PGNewDeviceRequest
 */
public class QPGNewDeviceRequest extends EntityPathBase<PGNewDeviceRequest> {

    private static final long serialVersionUID = 296552938;

    public static final QPGNewDeviceRequest pGNewDeviceRequest = new QPGNewDeviceRequest("pGNewDeviceRequest");

    /**
     * Must be declared before attrs, because field initializers run in order and attrs reads from
     * _super.
     */
    public final QAbstractExtensiblePersistable _super = new QAbstractExtensiblePersistable(this);

    //inherited
    public final StringPath attrs = _super.attrs;

    public final StringPath groupId = createString("groupId");

    public final StringPath id = createString("id");

    /**
     * Compared against NewDeviceStatus constants. The entity maps these to ordinals in the status
     * column.
     */
    public final EnumPath<NewDeviceStatus> status = createEnum("status", NewDeviceStatus.class);

    public final StringPath tenantId = createString("tenantId");

    public final StringPath type = createString("type");

    public QPGNewDeviceRequest(String variable) {
        super(PGNewDeviceRequest.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from the given path, so both refer to the same query expression.
     */
    public QPGNewDeviceRequest(Path<? extends PGNewDeviceRequest> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGNewDeviceRequest(PathMetadata<?> metadata) {
        super(PGNewDeviceRequest.class, metadata);
    }

}
