/*
 * Querydsl entity path for PGRetentionRule. Each public field is a typed path named after an
 * entity property and is used to build type-checked queries. The static pGRetentionRule instance
 * is the default root alias, and _super exposes the inherited persistable paths, from which new$
 * is taken. The constructors root the path at a variable name, an existing path, or given
 * metadata.
 */
package com.selvavel.model.pgretention;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

/**
 * QPGRetentionRule is a Querydsl query type for PGRetentionRule
 */
@SuppressWarnings("serial")
public class QPGRetentionRule extends EntityPathBase<PGRetentionRule> {

    private static final long serialVersionUID = 1935346366;

    public static final QPGRetentionRule pGRetentionRule = new QPGRetentionRule("pGRetentionRule");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final EnumPath<PGDataType> dataType = createEnum("dataType", PGDataType.class);

    public final StringPath fragmentType = createString("fragmentType");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> maximumAge = createNumber("maximumAge", Long.class);

    public final BooleanPath new$ = _super.new$;

    public final StringPath source = createString("source");

    public final StringPath type = createString("type");

    public QPGRetentionRule(String variable) {
        super(PGRetentionRule.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QPGRetentionRule(Path<? extends PGRetentionRule> path) {
        // path.getType() is typed with a subclass wildcard, so the raw Class cast lets it reach
        // the superclass constructor, and the annotation silences the unchecked warning.
        super((Class)path.getType(), path.getMetadata());
    }

    public QPGRetentionRule(PathMetadata<?> metadata) {
        super(PGRetentionRule.class, metadata);
    }

}
