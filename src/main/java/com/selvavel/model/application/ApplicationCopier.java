/*
 * Builds a new application with the same field values as the given one, choosing a builder by the
 * concrete subtype: hosted, microservice or external. Each branch copies only the fields it lists,
 * so any other fields are not carried over. Any other subtype, such as ApplicationReference,
 * throws a RuntimeException that names its type.
 */
package com.selvavel.model.application;

public class ApplicationCopier {

    /**
     * The subtype checks run in this order, so a subclass of one of these types is rebuilt as that
     * base type and loses its own fields.
     */
    public static Application copy(Application application) {
        if (application instanceof HostedApplication) {
            HostedApplication hostedApplication = (HostedApplication) application;
            // Hosted copies keep the resource URL, resource authorization, context path and
            // manifest; the key is passed through applicationKey.
            return HostedApplication.hostedApplication()
                    .id(hostedApplication.getId())
                    .name(hostedApplication.getName())
                    .applicationKey(hostedApplication.getKey())
                    .availability(hostedApplication.getAvailability())
                    .ownerId(hostedApplication.getOwnerId())
                    .activeVersionId(hostedApplication.getActiveVersionId())
                    .contextPath(hostedApplication.getContextPath())
                    .resourceUrl(hostedApplication.getResourceUrl())
                    .resourceAuthorization(hostedApplication.getResourceAuthorization())
                    .manifest(hostedApplication.getManifest())
                    .activeVersionId(hostedApplication.getActiveVersionId())
                    .build();
        } else if (application instanceof MicroserviceApplication) {
            MicroserviceApplication msApplication = (MicroserviceApplication) application;
            // Microservice copies read the context path through contextPath() and also carry the
            // metadata and manifest.
            return MicroserviceApplication.microserviceApplication()
                    .id(msApplication.getId())
                    .name(msApplication.getName())
                    .key(msApplication.getKey())
                    .availability(msApplication.getAvailability())
                    .ownerId(msApplication.getOwnerId())
                    .activeVersionId(msApplication.getActiveVersionId())
                    .contextPath(msApplication.contextPath())
                    .metadata(msApplication.getMetadata())
                    .manifest(msApplication.getManifest())
                    .build();
        } else if (application instanceof ExternalApplication) {
            ExternalApplication externalApplication = (ExternalApplication) application;
            // External copies carry the external URL but no context path, version id or manifest.
            return ExternalApplication.externalApplication()
                    .id(externalApplication.getId())
                    .name(externalApplication.getName())
                    .key(externalApplication.getKey())
                    .availability(externalApplication.getAvailability())
                    .ownerId(externalApplication.getOwnerId())
                    .externalUrl(externalApplication.getExternalUrl())
                    .ownerId(externalApplication.getOwnerId())
                    .build();
        } else {
            // A null application also reaches this branch, because instanceof is false for null,
            // and getType then throws NullPointerException.
            throw new RuntimeException("Unable copy application of type " + application.getType() + "!");
        }
    }
}
