/*
 * Models a hosted application: a context path, a resource URL and its authorization, an active
 * version id and a manifest. Both constructors set the type to HOSTED. The Lombok builder goes
 * through the private constructor, so built instances are HOSTED as well. copy keeps availability,
 * owner, resource URL, resource authorization and manifest. It drops the id, name, key, context
 * path and active version. Because Application compares by id alone, a copy with no id equals only
 * itself.
 */
package com.selvavel.model.application;

import com.selvavel.model.idtype.GId;

import javax.annotation.Nonnull;

import lombok.Builder;

import org.svenson.JSONProperty;

/**
 * An application whose web content is uploaded as a zip (or served from a resource URL) under its
 * context path.
 */
public class HostedApplication extends ApplicationWithBinary {

    private String contextPath;

    private String resourceUrl;

    private String resourceAuthorization;

    private String activeVersionId;

    private HostedApplicationManifest manifest;

    public HostedApplication() {
        // Sets the type so that an instance created empty and filled by setters still carries
        // HOSTED.
        setType(ApplicationType.HOSTED);
    }

    @Builder(builderMethodName = "hostedApplication")
    private HostedApplication(GId id, String name, String applicationKey, ApplicationAvailability availability,
            String ownerId, String activeVersionId, String contextPath, String resourceUrl,
            String resourceAuthorization, HostedApplicationManifest manifest) {
        // The builder's applicationKey parameter becomes the application's key.
        super(id, ApplicationType.HOSTED, name, applicationKey);
        setAvailability(availability);
        setOwnerId(ownerId);
        this.activeVersionId = activeVersionId;
        this.contextPath = contextPath;
        this.resourceUrl = resourceUrl;
        this.resourceAuthorization = resourceAuthorization;
        this.manifest = manifest;
    }

    /**
     * Like the PG entity's copy: no id, name, key, context path or active version, so the copy can be
     * stored as a new application.
     */
    @Nonnull
    @Override
    public HostedApplication copy() {
        // The manifest object is handed over as is, so the copy and the original share it. The
        // context path and active version stay null until they are set on the copy.
        return hostedApplication()
                .availability(getAvailability())
                .ownerId(getOwnerId())
                .resourceUrl(resourceUrl)
                .resourceAuthorization(resourceAuthorization)
                .manifest(manifest)
                .build();
    }

    @JSONProperty(ignoreIfNull = true)
    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getResourceAuthorization() {
        return resourceAuthorization;
    }

    public void setResourceAuthorization(String resourceAuthorization) {
        this.resourceAuthorization = resourceAuthorization;
    }

    @Override
    @JSONProperty(ignoreIfNull = true)
    public String getActiveVersionId() {
        return activeVersionId;
    }

    @Override
    public void setActiveVersionId(String activeVersionId) {
        this.activeVersionId = activeVersionId;
    }

    @JSONProperty(ignoreIfNull = true)
    public HostedApplicationManifest getManifest() {
        return manifest;
    }

    public void setManifest(HostedApplicationManifest manifest) {
        this.manifest = manifest;
    }
}
