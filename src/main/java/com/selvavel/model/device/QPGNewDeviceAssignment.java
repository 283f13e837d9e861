/*
 * Querydsl path model for PGNewDeviceAssignment, used to build type-checked predicates on groupId
 * and username. The new$ path is reused from QAbstractPersistable through _super. The static
 * instance serves as the default root alias. The constructors build a path from a variable name,
 * from an existing path or from raw metadata.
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
 * QPGNewDeviceAssignment is a Querydsl query type for PGNewDeviceAssignment
 */
public class QPGNewDeviceAssignment extends EntityPathBase<PGNewDeviceAssignment> {

    private static final long serialVersionUID = 850095506;

    /**
     * Shared root alias; querying the same entity twice in one query needs a second instance with
     * another variable name.
     */
    public static final QPGNewDeviceAssignment pGNewDeviceAssignment = new QPGNewDeviceAssignment("pGNewDeviceAssignment");

    /**
     * Field initializers run in declaration order, so _super must come before new$, which reads
     * from it.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final StringPath groupId = createString("groupId");

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final StringPath username = createString("username");

    public QPGNewDeviceAssignment(String variable) {
        super(PGNewDeviceAssignment.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, so the result addresses the same query
     * expression.
     */
    public QPGNewDeviceAssignment(Path<? extends PGNewDeviceAssignment> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGNewDeviceAssignment(PathMetadata<?> metadata) {
        super(PGNewDeviceAssignment.class, metadata);
    }

}
