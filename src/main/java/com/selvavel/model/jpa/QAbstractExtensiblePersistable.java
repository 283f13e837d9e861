/*
 * Querydsl path type for AbstractExtensiblePersistable, so queries can refer to the entity and its
 * attrs string property. The static abstractExtensiblePersistable instance serves as a ready root
 * variable. Each constructor builds the path from a variable name, an existing path or path
 * metadata.
 */
package com.selvavel.model.jpa;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.StringPath;

import java.io.Serializable;

/**
 * QAbstractExtensiblePersistable is a Querydsl query type for AbstractExtensiblePersistable
 */
public class QAbstractExtensiblePersistable extends EntityPathBase<AbstractExtensiblePersistable<? extends Serializable>> {

    private static final long serialVersionUID = 718002400L;

    public static final QAbstractExtensiblePersistable abstractExtensiblePersistable = new QAbstractExtensiblePersistable("abstractExtensiblePersistable");

    public final StringPath attrs = createString("attrs");

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractExtensiblePersistable(String variable) {
        // The raw Class cast is needed because a class literal cannot carry the entity's wildcard
        // type argument.
        super((Class)AbstractExtensiblePersistable.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractExtensiblePersistable(Path<? extends AbstractExtensiblePersistable<? extends Serializable>> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractExtensiblePersistable(PathMetadata<?> metadata) {
        super((Class)AbstractExtensiblePersistable.class, metadata);
    }

}
