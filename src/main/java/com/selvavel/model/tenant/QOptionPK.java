/*
 * Querydsl path model for OptionPK, exposing its category and key strings as typed paths. It
 * extends BeanPath, the base for non-entity types, so it is normally used as a property of an
 * entity's path.
 */
package com.selvavel.model.tenant;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.StringPath;

public class QOptionPK extends BeanPath<OptionPK> {

    private static final long serialVersionUID = 754516534L;

    /**
     * Default instance bound to the variable name optionPK.
     */
    public static final QOptionPK optionPK = new QOptionPK("optionPK");

    public final StringPath category = createString("category");

    public final StringPath key = createString("key");

    public QOptionPK(String variable) {
        super(OptionPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QOptionPK(Path<? extends OptionPK> path) {
        // Copies both the type and the metadata from the given path.
        super(path.getType(), path.getMetadata());
    }

    public QOptionPK(PathMetadata<?> metadata) {
        super(OptionPK.class, metadata);
    }

}
