/*
 * Builds PG application entities from application documents, one entity class per kind; a reference
 * becomes a PGApplicationReference that carries only the id. The owner becomes an id-only PGTenant,
 * except in fromWithoutTenants, which leaves tenants out. Null input returns null.
 */
package com.selvavel.model.application.helper;

import com.selvavel.model.application.Application;
import com.selvavel.model.application.ApplicationReference;
import com.selvavel.model.application.ExternalApplication;
import com.selvavel.model.application.HostedApplication;
import com.selvavel.model.application.MicroserviceApplication;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.PGApplicationReference;
import com.selvavel.model.application.PGExternalApplication;
import com.selvavel.model.application.PGHostedApplication;
import com.selvavel.model.application.PGMicroserviceApplication;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.tenant.PGTenant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.svenson.JSON;

public final class ApplicationToPgConverter {
    /**
     * Throws so that even reflective instantiation fails.
     */
    private ApplicationToPgConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Entities come out with a null owner, in input order. A null element becomes a null entry,
     * and entities that are equal under PGApplication.equals (id, name, key, availability) merge
     * into one.
     */
    public static Set<PGApplication> fromWithoutTenants(Set<Application> applications) {
        if (applications == null) {
            return null;
        }
        Set<PGApplication> result = new LinkedHashSet<>();
        for (Application application : applications) {
            result.add(from(application, null));
        }
        return result;
    }

    /**
     * Works like fromWithoutTenants, but returns a list and sets each owner; size and order match
     * the input.
     */
    public static List<PGApplication> from(Collection<? extends Application> applications) {
        if (applications == null) {
            return null;
        }
        List<PGApplication> result = new ArrayList<>();
        for (Application application : applications) {
            result.add(from(application));
        }
        return result;
    }

    private static PGApplication from(Application application) {
        if (application == null) {
            return null;
        }
        // The owner is a new PGTenant holding only the id, not a loaded tenant, e.g. owner id "t1"
        // gives new PGTenant("t1"); without an owner id it stays null.
        return from(application, application.getOwnerId() == null ? null : new PGTenant(application.getOwnerId()));
    }

    /**
     * Any kind without an entity, such as a CEP rule application, throws a RuntimeException that names
     * its type.
     */
    @SuppressWarnings("deprecation")
    private static PGApplication from(Application application, PGTenant owner) {
        // Repeated here because fromWithoutTenants passes its elements straight to this overload.
        if (application == null) {
            return null;
        }
        // A GId becomes its Long value; a missing id stays null.
        Long id = toLong(application.getId());
        if (application instanceof HostedApplication) {
            HostedApplication hosted = (HostedApplication) application;
            // The manifest document is stored as a JSON string written by svenson; without a
            // manifest the stored value is null.
            String manifest = hosted.getManifest() == null ? null : new JSON().forValue(hosted.getManifest());
            // The arguments are positional: name and key, then context path, resource URL,
            // resource authorization, manifest, active version id, availability and owner.
            return new PGHostedApplication(id, hosted.getName(), hosted.getKey(), hosted.getContextPath(),
                    hosted.getResourceUrl(), hosted.getResourceAuthorization(), manifest, hosted.getActiveVersionId(),
                    hosted.getAvailability(), owner);
        } else if (application instanceof ExternalApplication) {
            ExternalApplication external = (ExternalApplication) application;
            return new PGExternalApplication(id, external.getName(), external.getKey(), external.getExternalUrl(),
                    external.getAvailability(), owner);
        } else if (application instanceof MicroserviceApplication) {
            MicroserviceApplication microservice = (MicroserviceApplication) application;
            // The metadata is handed over as is, so its role lists and URL fill the embedded
            // columns and role tables.
            return PGMicroserviceApplication.microserviceApplication()
                    .id(id)
                    .name(microservice.getName())
                    .key(microservice.getKey())
                    .contextPath(microservice.getContextPath())
                    .owner(owner)
                    .availability(microservice.getAvailability())
                    .metadata(microservice.getMetadata())
                    .activeVersionId(microservice.getActiveVersionId())
                    .build();
        } else if (application instanceof ApplicationReference) {
            // Only the id is set; every other field stays empty.
            PGApplicationReference reference = new PGApplicationReference();
            reference.setId(id);
            return reference;
        }
        throw new RuntimeException("Unable convert application of type " + application.getType() + "!");
    }

    /**
     * Passes null through, so callers need no null check of their own.
     */
    private static Long toLong(GId id) {
        return id == null ? null : id.getLong();
    }
}
