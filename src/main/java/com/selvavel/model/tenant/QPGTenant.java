/*
 * Gives typed Querydsl paths over every PGTenant property: scalar strings, flags, dates and
 * numbers, the authentication-provider map, and the application and new-device-request
 * collections. The static pGTenant is a ready root variable. The constructors take no PathInits,
 * because each field is created at field initialization and none needs an init decision.
 * QPGTenantAuthenticationProvider builds one of these for its tenant back-reference through the
 * metadata constructor.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.QPGApplication;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.selvavel.model.device.QPGNewDeviceRequest;
import com.selvavel.model.jpa.QAbstractExtensiblePersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.MapPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.SetPath;
import com.mysema.query.types.path.StringPath;

import org.joda.time.DateTime;

/**
 * QPGTenant is a Querydsl query type for PGTenant
 */
public class QPGTenant extends EntityPathBase<PGTenant> {

    private static final long serialVersionUID = -450453913L;

    public static final QPGTenant pGTenant = new QPGTenant("pGTenant");

    /**
     * Superclass paths come from QAbstractExtensiblePersistable. attrs is copied from it, so the
     * base and this type share one path object.
     */
    public final QAbstractExtensiblePersistable _super = new QAbstractExtensiblePersistable(this);

    public final StringPath administrator = createString("administrator");

    public final BooleanPath allowCreateTenants = createBoolean("allowCreateTenants");

    //inherited
    public final StringPath attrs = _super.attrs;

    /**
     * Keyed by provider type, with values typed as QPGTenantAuthenticationProvider, so a
     * provider's own fields can be reached from a tenant query.
     */
    public final MapPath<TenantAuthenticationProviderType, PGTenantAuthenticationProvider, QPGTenantAuthenticationProvider> authenticationProviders = this.<TenantAuthenticationProviderType, PGTenantAuthenticationProvider, QPGTenantAuthenticationProvider>createMap("authenticationProviders", TenantAuthenticationProviderType.class, PGTenantAuthenticationProvider.class, QPGTenantAuthenticationProvider.class);

    public final StringPath companyName = createString("companyName");

    public final StringPath contactName = createString("contactName");

    public final StringPath contactPhone = createString("contactPhone");

    public final DateTimePath<DateTime> dateCreated = createDateTime("dateCreated", DateTime.class);

    public final StringPath domainName = createString("domainName");

    public final StringPath id = createString("id");

    /**
     * This and the two collection paths below support joins or collection predicates over the
     * tenant's applications and device requests.
     */
    public final SetPath<PGApplication, QPGApplication> marketApplications = this.<PGApplication, QPGApplication>createSet("marketApplications", PGApplication.class, QPGApplication.class);

    public final ListPath<PGNewDeviceRequest, QPGNewDeviceRequest> newDeviceRequests = this.<PGNewDeviceRequest, QPGNewDeviceRequest>createList("newDeviceRequests", PGNewDeviceRequest.class, QPGNewDeviceRequest.class);

    public final SetPath<PGApplication, QPGApplication> ownedApplications = this.<PGApplication, QPGApplication>createSet("ownedApplications", PGApplication.class, QPGApplication.class);

    /**
     * A plain string path rather than a QPGTenant, so filtering by parent compares a string value
     * instead of navigating to another tenant.
     */
    public final StringPath parent = createString("parent");

    public final StringPath status = createString("status");

    public final NumberPath<Long> storageLimitPerDevice = createNumber("storageLimitPerDevice", Long.class);

    /**
     * Numeric path for the version property, usable in comparisons such as version.eq(n).
     */
    public final NumberPath<Long> version = createNumber("version", Long.class);

    /**
     * Wraps the given name as a root variable, which is how the static pGTenant above is built.
     */
    public QPGTenant(String variable) {
        super(PGTenant.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGTenant(Path<? extends PGTenant> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used for nested access, where the metadata ties this path under a parent property such as a
     * provider's "tenant".
     */
    public QPGTenant(PathMetadata<?> metadata) {
        super(PGTenant.class, metadata);
    }

}
