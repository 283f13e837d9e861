/*
 * Describes TimedTab entities as typed query paths, so queries can filter and sort on the
 * expiration date and string id with checked types. The static instance serves as a default root
 * alias, while the constructors build further roots or reuse another path's metadata.
 */
package com.selvavel.model.paypal;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.StringPath;

public class QTimedTab extends EntityPathBase<TimedTab> {

    private static final long serialVersionUID = 1210066363;

    public static final QTimedTab timedTab = new QTimedTab("timedTab");

    /**
     * Must be initialised before new$, since field initialisers run in order and new$ reads from
     * it.
     */
    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    public final DateTimePath<org.joda.time.DateTime> expirationDate = createDateTime("expirationDate", org.joda.time.DateTime.class);

    public final StringPath id = createString("id");

    //inherited
    public final com.mysema.query.types.path.BooleanPath new$ = _super.new$;

    public QTimedTab(String variable) {
        super(TimedTab.class, PathMetadataFactory.forVariable(variable));
    }

    public QTimedTab(Path<? extends TimedTab> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTimedTab(PathMetadata<?> metadata) {
        super(TimedTab.class, metadata);
    }

}
