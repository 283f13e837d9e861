/*
 * Querydsl query type for CepStatement: typed paths for the statement's name, EPL expression and
 * id, the new$ flag from QAbstractPersistable, and a nested path back to its CepModule. The
 * constructor chain ends in the three-argument form, which builds the module path only when the
 * inits call for it.
 */
package com.selvavel.model.cep;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QCepStatement is a Querydsl query type for CepStatement
 */
public class QCepStatement extends EntityPathBase<CepStatement> {

    private static final long serialVersionUID = -1014823265L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QCepStatement cepStatement = new QCepStatement("cepStatement");

    /**
     * Must precede new$, whose initializer reads from it.
     */
    public final com.selvavel.model.jpa.QAbstractPersistable _super = new com.selvavel.model.jpa.QAbstractPersistable(this);

    public final StringPath eplExpression = createString("eplExpression");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QCepModule module;

    public final StringPath name = createString("name");

    // inherited
    public final BooleanPath new$ = _super.new$;

    public QCepStatement(String variable) {
        this(CepStatement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCepStatement(Path<? extends CepStatement> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QCepStatement(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QCepStatement(PathMetadata<?> metadata, PathInits inits) {
        this(CepStatement.class, metadata, inits);
    }

    public QCepStatement(Class<? extends CepStatement> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // The root cepStatement uses DIRECT, so module is created with the module sub-inits. A
        // statement path built under another property with DEFAULT leaves module null.
        this.module = inits.isInitialized("module") ? new QCepModule(forProperty("module"), inits.get("module")) : null;
    }

}
