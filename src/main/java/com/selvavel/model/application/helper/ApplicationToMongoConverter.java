/*
 * Builds application documents from PG application entities, one document class per kind; a
 * PGApplicationReference becomes an ApplicationReference. The owner id is taken from the owner
 * tenant, except in fromWithoutTenants, which leaves tenants out. Null input returns null.
 */
package com.selvavel.model.application.helper;

import com.selvavel.model.application.Application;
import com.selvavel.model.application.ApplicationReference;
import com.selvavel.model.application.ExternalApplication;
import com.selvavel.model.application.HostedApplication;
import com.selvavel.model.application.HostedApplicationManifest;
import com.selvavel.model.application.MicroserviceApplication;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.PGApplicationReference;
import com.selvavel.model.application.PGExternalApplication;
import com.selvavel.model.application.PGHostedApplication;
import com.selvavel.model.application.PGMicroserviceApplication;
import com.selvavel.model.idtype.GId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ApplicationToMongoConverter {
    /**
     * Throws even when reached through reflection.
     */
    private ApplicationToMongoConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Each element is converted with a null owner id, and input order is kept. A null element adds
     * a null, and documents that compare equal collapse into one.
     */
    public static Set<Application> fromWithoutTenants(Set<PGApplication> applications) {
        if (applications == null) {
            return null;
        }
        Set<Application> result = new LinkedHashSet<>();
        for (PGApplication application : applications) {
            result.add(from(application, null));
        }
        return result;
    }

    /**
     * Unlike fromWithoutTenants, each document gets its owner's id; list size and order follow the
     * input, with null elements kept as null entries.
     */
    public static List<Application> from(Collection<? extends PGApplication> applications) {
        if (applications == null) {
            return null;
        }
        List<Application> result = new ArrayList<>();
        for (PGApplication application : applications) {
            result.add(from(application));
        }
        return result;
    }

    /**
     * The owner id is read only when an owner exists, so an ownerless entity gets a null owner id
     * rather than a NullPointerException.
     */
    private static Application from(PGApplication application) {
        if (application == null) {
            return null;
        }
        return from(application, application.getOwner() == null ? null : application.getOwner().getId());
    }

    /**
     * The resource URL is taken as stored. A microservice's manifest is not stored, so it gets the
     * default one.
     */
    @SuppressWarnings("deprecation")
    private static Application from(PGApplication application, String ownerId) {
        // Checked again because fromWithoutTenants calls this overload directly, without passing
        // through the one-argument one.
        if (application == null) {
            return null;
        }
        // The numeric id becomes a GId built from its decimal string, e.g. 42 gives GId "42"; a
        // missing id stays null.
        GId id = application.getId() == null ? null : new GId(String.valueOf(application.getId()));
        if (application instanceof PGHostedApplication) {
            PGHostedApplication hosted = (PGHostedApplication) application;
            // The stored manifest string is turned back into a manifest document through
            // HostedApplicationManifest.asManifest only when one is present.
            return HostedApplication.hostedApplication()
                    .id(id)
                    .name(hosted.getName())
                    .applicationKey(hosted.getKey())
                    .availability(hosted.getAvailability())
                    .ownerId(ownerId)
                    .activeVersionId(hosted.getActiveVersionId())
                    .contextPath(hosted.getContextPath())
                    .resourceUrl(hosted.getResourceUrl())
                    .resourceAuthorization(hosted.getResourceAuthorization())
                    .manifest(hosted.getManifest() == null ? null : HostedApplicationManifest.asManifest(hosted.getManifest()))
                    .build();
        } else if (application instanceof PGExternalApplication) {
            PGExternalApplication external = (PGExternalApplication) application;
            // External applications carry only the common fields plus the external URL.
            return ExternalApplication.externalApplication()
                    .id(id)
                    .name(external.getName())
                    .key(external.getKey())
                    .availability(external.getAvailability())
                    .ownerId(ownerId)
                    .externalUrl(external.getExternalUrl())
                    .build();
        } else if (application instanceof PGMicroserviceApplication) {
            PGMicroserviceApplication microservice = (PGMicroserviceApplication) application;
            // The embedded metadata, context path and active version id are handed to the builder
            // as the entity holds them.
            return MicroserviceApplication.microserviceApplication()
                    .id(id)
                    .name(microservice.getName())
                    .key(microservice.getKey())
                    .availability(microservice.getAvailability())
                    .ownerId(ownerId)
                    .contextPath(microservice.getContextPath())
                    .metadata(microservice.getMetadata())
                    .activeVersionId(microservice.getActiveVersionId())
                    .build();
        } else if (application instanceof PGApplicationReference) {
            // A reference keeps nothing but its id; the name, owner and other fields are dropped.
            return ApplicationReference.of(id);
        }
        // Reached for any other subclass; the message takes the kind from getType, which each
        // subclass defines.
        throw new RuntimeException("Unable convert application of type " + application.getType() + "!");
    }
}
