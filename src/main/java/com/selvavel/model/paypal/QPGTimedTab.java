/*
 * Querydsl query type for PGTimedTab that exposes the expiration timestamp, the id and the
 * inherited new flag as typed paths under one alias. The static pGTimedTab instance is the default
 * root, and the constructors create other aliases or paths nested in a parent.
 */
package com.selvavel.model.paypal;

import com.selvavel.model.jpa.QAbstractPersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.StringPath;

import org.joda.time.DateTime;

/**
 * QPGTimedTab is a Querydsl query type for PGTimedTab
 */
public class QPGTimedTab extends EntityPathBase<PGTimedTab> {

    private static final long serialVersionUID = -44495502;

    public static final QPGTimedTab pGTimedTab = new QPGTimedTab("pGTimedTab");

    public final QAbstractPersistable _super = new QAbstractPersistable(this);

    /**
     * Typed with Joda DateTime, so comparisons such as before or after take DateTime values.
     */
    public final DateTimePath<DateTime> expirationDate = createDateTime("expirationDate", DateTime.class);

    /**
     * A StringPath, so conditions on id compare text rather than numbers.
     */
    public final StringPath id = createString("id");

    // inherited
    public final BooleanPath new$ = _super.new$;

    public QPGTimedTab(String variable) {
        super(PGTimedTab.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QPGTimedTab(Path<? extends PGTimedTab> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    public QPGTimedTab(PathMetadata<?> metadata) {
        super(PGTimedTab.class, metadata);
    }

}
