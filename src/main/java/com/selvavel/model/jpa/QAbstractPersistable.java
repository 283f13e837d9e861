/*
 * Querydsl path type for the properties declared on AbstractPersistable. Entity query types hold
 * it as their _super, so the shared new flag is addressed under each entity's own alias.
 */
package com.selvavel.model.jpa;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.BooleanPath;

import java.io.Serializable;

/**
 * QAbstractPersistable is a Querydsl query type for AbstractPersistable
 */
public class QAbstractPersistable extends BeanPath<AbstractPersistable<? extends Serializable>> {

    private static final long serialVersionUID = 1064061723;

    public static final QAbstractPersistable abstractPersistable = new QAbstractPersistable("abstractPersistable");

    /**
     * Named new$ because new is a Java keyword; the path still targets the property called new.
     */
    public final BooleanPath new$ = createBoolean("new");

    public QAbstractPersistable(String variable) {
        // The raw Class cast is needed because AbstractPersistable.class cannot be typed as the
        // wildcard generic that this path declares.
        super((Class) AbstractPersistable.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QAbstractPersistable(Path<? extends AbstractPersistable<? extends Serializable>> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    public QAbstractPersistable(PathMetadata<?> metadata) {
        super((Class) AbstractPersistable.class, metadata);
    }

}
