/*
 * Querydsl query type for Plugin, with paths for its own columns, the new$ flag taken from
 * QAbstractPersistable, and a nested path to the owning HostedApplication. The last constructor
 * decides from the inits passed in whether that nested path is built.
 */
package com.selvavel.model.application;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QPlugin is a Querydsl query type for Plugin
 */
public class QPlugin extends EntityPathBase<Plugin> {

    private static final long serialVersionUID = -1495127473L;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPlugin plugin = new QPlugin("plugin");

    /**
     * Must stay above new$. Instance field initializers run in textual order after the superclass
     * constructor, and new$ reads from this object.
     */
    public final com.selvavel.model.jpa.QAbstractPersistable _super = new com.selvavel.model.jpa.QAbstractPersistable(this);

    public final QHostedApplication application;

    public final StringPath directoryName = createString("directoryName");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath manifest = createString("manifest");

    // inherited
    public final BooleanPath new$ = _super.new$;

    public QPlugin(String variable) {
        this(Plugin.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlugin(Path<? extends Plugin> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPlugin(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPlugin(PathMetadata<?> metadata, PathInits inits) {
        this(Plugin.class, metadata, inits);
    }

    public QPlugin(Class<? extends Plugin> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the sub-inits for application down, so the HostedApplication path and its own
        // references go only as deep as the caller's inits allow. When application is not
        // initialized, the field stays null.
        this.application = inits.isInitialized("application") ? new QHostedApplication(forProperty("application"), inits.get("application")) : null;
    }

}
