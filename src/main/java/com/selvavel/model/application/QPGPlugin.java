/*
 * Query type for a plugin, with paths for its id, directory name and manifest and a reference to
 * the hosted application it belongs to. The constructor chain mirrors the application types, and
 * its last constructor decides whether the application path exists. Because application receives
 * only its own sub-settings, a DIRECT root gives the nested hosted application DEFAULT. So
 * pGPlugin.application.name works but pGPlugin.application.owner is null.
 */
package com.selvavel.model.application;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.PathInits;
import com.mysema.query.types.path.StringPath;

/**
 * QPGPlugin is a Querydsl query type for PGPlugin
 */
public class QPGPlugin extends EntityPathBase<PGPlugin> {

    private static final long serialVersionUID = -1830629370;

    private static final PathInits INITS = PathInits.DIRECT;

    public static final QPGPlugin pGPlugin = new QPGPlugin("pGPlugin");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Null when inits omit application, as when this type is made from a non-root path and gets
     * DEFAULT.
     */
    public final QPGHostedApplication application;

    public final StringPath directoryName = createString("directoryName");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath manifest = createString("manifest");

    public final com.mysema.query.types.path.BooleanPath new$ = _super.new$;

    public QPGPlugin(String variable) {
        this(PGPlugin.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPGPlugin(Path<? extends PGPlugin> path) {
        this(path.getType(), path.getMetadata(), path.getMetadata().isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGPlugin(PathMetadata<?> metadata) {
        this(metadata, metadata.isRoot() ? INITS : PathInits.DEFAULT);
    }

    public QPGPlugin(PathMetadata<?> metadata, PathInits inits) {
        this(PGPlugin.class, metadata, inits);
    }

    public QPGPlugin(Class<? extends PGPlugin> type, PathMetadata<?> metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("application") narrows the settings to that property; building the nested
        // owner too would take a deeper setting such as DIRECT2 at the root.
        this.application = inits.isInitialized("application") ? new QPGHostedApplication(forProperty("application"), inits.get("application")) : null;
    }

}
