/*
 * Typed Querydsl path model for RetentionRule, where each public final field is a path to one
 * property for building type-checked predicates and orderings. The static retentionRule instance
 * acts as the default root alias. The constructors bind the model to another variable name, to an
 * existing path or to parent metadata for nested use. Inherited properties are reached through
 * _super.
 */
package com.selvavel.model.retention;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

public class QRetentionRule extends EntityPathBase<RetentionRule> {

    private static final long serialVersionUID = 908300908L;

    public static final QRetentionRule retentionRule = new QRetentionRule("retentionRule");

    /**
     * Built on this same path, so inherited properties resolve against the same alias; new$ below
     * simply re-exposes its path.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final EnumPath<DataType> dataType = createEnum("dataType", DataType.class);

    public final StringPath fragmentType = createString("fragmentType");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> maximumAge = createNumber("maximumAge", Long.class);

    public final BooleanPath new$ = _super.new$;

    public final StringPath source = createString("source");

    public final StringPath type = createString("type");

    public QRetentionRule(String variable) {
        super(RetentionRule.class, PathMetadataFactory.forVariable(variable));
    }

    public QRetentionRule(Path<? extends RetentionRule> path) {
        // Takes the type from the given path as well as its metadata, so a path typed to a
        // RetentionRule subclass keeps that type.
        super(path.getType(), path.getMetadata());
    }

    public QRetentionRule(PathMetadata<?> metadata) {
        super(RetentionRule.class, metadata);
    }

}
