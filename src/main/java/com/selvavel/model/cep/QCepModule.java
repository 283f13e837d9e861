/*
 * Querydsl query type for CepModule, giving typed paths over a module's name, flags, timestamp,
 * file representation and ordered statement list, plus a nested path to its application.
 * Constructors funnel into the three-argument one. Beyond the superclass call, its only work is to
 * build or skip the application path according to the inits. The static cepModule instance is a
 * root path, so its application path is created.
 */
package com.selvavel.model.cep;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QCepModule is a Querydsl query type for CepModule
 */
public class QCepModule extends EntityPathBase<CepModule> {

    private static final long serialVersionUID = -396339396L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QCepModule cepModule = new QCepModule("cepModule");

    /**
     * Declared before new$ because that initializer reads _super.new$, and reordering would read a
     * null field during construction.
     */
    public final com.selvavel.model.jpa.QAbstractPersistable _super = new com.selvavel.model.jpa.QAbstractPersistable(this);

    public final com.selvavel.model.application.QApplication application;

    public final BooleanPath deployOnStartup = createBoolean("deployOnStartup");

    public final StringPath fileRepresentation = createString("fileRepresentation");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final DateTimePath<org.joda.time.DateTime> lastModified = createDateTime("lastModified", org.joda.time.DateTime.class);

    public final StringPath name = createString("name");

    // inherited
    public final BooleanPath new$ = _super.new$;

    public final BooleanPath resilient = createBoolean("resilient");

    public final ListPath<CepStatement, QCepStatement> statements = this.<CepStatement, QCepStatement>createList("statements", CepStatement.class, QCepStatement.class);

    public QCepModule(String variable) {
        this(CepModule.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCepModule(Path<? extends CepModule> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QCepModule(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QCepModule(PathMetadata<?> metadata, PathInits inits) {
        this(CepModule.class, metadata, inits);
    }

    public QCepModule(Class<? extends CepModule> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Example: for cepModule the inits are DIRECT, so application is created and inits.get
        // passes the narrower sub-inits on to QApplication. A QCepModule built under another path
        // with DEFAULT leaves application null.
        this.application = inits.isInitialized("application") ? new com.selvavel.model.application.QApplication(forProperty("application"), inits.get("application")) : null;
    }

}
