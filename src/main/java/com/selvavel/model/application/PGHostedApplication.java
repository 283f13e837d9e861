/*
 * Persists an application of the HOSTED discriminator with its context path, resource URL and
 * authorization, manifest, active version id and the plugins that point back to it. Two URLs are
 * derived from these. A system resource URL is built from the owner's id, the context path and the
 * active version when the application is local and hosted. A user resource URL drops scheme, host
 * and tenant id when the stored URL contains the owner id followed by the context path. Equality
 * and hashing use the base class's plus context path, resource URL, authorization and active
 * version, leaving out manifest and plugins. copy builds a fresh instance from the user resource
 * URL.
 */
package com.selvavel.model.application;

import com.selvavel.model.tenant.PGTenant;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;

/**
 * JPA persistable class holding the information about hosted application
 */
@Entity
@DiscriminatorValue("HOSTED")
@Builder
@AllArgsConstructor
public class PGHostedApplication extends PGApplication {

    private static final long serialVersionUID = 5312443989891656272L;

    public static final String TYPE = "HOSTED";

    @Column(name = "context_path")
    private String contextPath;
    @Column(name = "resource_url")
    private String resourceUrl;
    @Column(name = "resource_authorization")
    private String resourceAuthorization;
    @Column(name = "manifest", nullable = true)
    private String manifest;
    /**
     * Plugins are mapped by their application field. Deleting this application deletes them, and a
     * plugin taken out of the set is deleted as an orphan. LinkedHashSet keeps insertion order.
     */
    @OneToMany(mappedBy = "application", cascade = CascadeType.REMOVE, orphanRemoval = true)
    private Set<PGPlugin> plugins = new LinkedHashSet<PGPlugin>();
    @Column(name = "active_version_id")
    private String activeVersionId;

    /**
     * Protected no-argument constructor for JPA.
     */
    protected PGHostedApplication() {
    }

    /**
     * Sets only the id; name, key and every hosted field stay null.
     */
    public PGHostedApplication(Long id) {
        super(id, null, null);
    }

    public PGHostedApplication(Long id, String name, String applicationKey,
                               String contextPath, String resourceUrl, String resourceAuthorization, String manifest,
                               String activeVersionId) {
        super(id, name, applicationKey);
        this.contextPath = contextPath;
        this.resourceUrl = resourceUrl;
        this.resourceAuthorization = resourceAuthorization;
        this.manifest = manifest;
        this.activeVersionId = activeVersionId;
    }

    /**
     * Same as the fuller constructor but leaves resourceUrl null.
     */
    public PGHostedApplication(Long id, String name, String applicationKey, String contextPath,
                               String resourceAuthorization, String manifest, String activeVersionId) {
        super(id, name, applicationKey);
        this.contextPath = contextPath;
        this.resourceAuthorization = resourceAuthorization;
        this.manifest = manifest;
        this.activeVersionId = activeVersionId;
    }

    /**
     * Leaves both resourceUrl and resourceAuthorization null.
     */
    public PGHostedApplication(Long id, String name, String applicationKey, String contextPath,
                               String manifest, String activeVersionId) {
        super(id, name, applicationKey);
        this.contextPath = contextPath;
        this.manifest = manifest;
        this.activeVersionId = activeVersionId;
    }

    public PGHostedApplication(Long id, String name, String applicationKey,
                               String contextPath, String resourceUrl, String resourceAuthorization, String manifest,
                               String activeVersionId, ApplicationAvailability availability,
                               PGTenant owner) {
        this(id, name, applicationKey, contextPath, resourceUrl, resourceAuthorization, manifest, activeVersionId);
        setAvailability(availability);
        setOwner(owner);
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    @Deprecated
    public String getResourceUrl() {
        return resourceUrl;
    }

    @Deprecated
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Deprecated
    public String getResourceAuthorization() {
        return resourceAuthorization;
    }

    @Deprecated
    public void setResourceAuthorization(String resourceAuthorization) {
        this.resourceAuthorization = resourceAuthorization;
    }

    public String getManifest() {
        return manifest;
    }

    public void setManifest(String manifest) {
        this.manifest = manifest;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public Set<PGPlugin> getPlugins() {
        return plugins;
    }

    public void setPlugins(Set<PGPlugin> plugins) {
        // A null argument is replaced by an empty set, so this setter never stores null.
        this.plugins = plugins == null ? new LinkedHashSet<PGPlugin>() : plugins;
    }

    public String getActiveVersionId() {
        return activeVersionId;
    }

    public void setActiveVersionId(String activeVersionId) {
        this.activeVersionId = activeVersionId;
    }

    @Transient
    public String getSystemResourceUrl() {
        // Requires an owner when the condition holds, since its id is read; otherwise the method
        // returns null.
        if (isLocalAndHostedApplication()) {
            return BinaryApplication.getApplicationVersionContextPath(getOwner().getId(), contextPath, activeVersionId);
        }
        return null;
    }

    @Transient
    public String getUserResourceUrl() {
        if (isLocalAndHostedApplication() && containsSystemInformation(this))
            return transformToNonSystemResourceUrl(resourceUrl);
        return resourceUrl;
    }

    /**
     * Takes the application as a parameter but is only called with this. The check is a plain
     * substring test, so the pair may match anywhere in the URL.
     */
    private boolean containsSystemInformation(PGHostedApplication hostedApplication) {
        String resourceUrl = hostedApplication.getResourceUrl();
        String contextPath = hostedApplication.getContextPath();
        String ownerTenantId = hostedApplication.getOwner() == null ? null : hostedApplication.getOwner().getId();
        // The URL separates its path with "/" on every OS; a null owner yields the text "null" in
        // the pattern.
        return resourceUrl != null && resourceUrl.contains(String.format("%s/%s", ownerTenantId, contextPath));
    }

    public static String transformToNonSystemResourceUrl(String resourceUrl) {
        if (resourceUrl == null) {
            return null;
        }
        boolean endWithSlash = resourceUrl.endsWith("/");
        String[] parts = resourceUrl.split("/");
        if (parts.length < 4) {
            return resourceUrl;
        }
        // 0 -> http
        // 1 -> (empty)
        // 2 -> host
        // 3 -> tenant id
        // 4 -> context path
        String result = "";
        for (int i = 4; i < parts.length; i++) {
            result += "/" + parts[i];
        }

        result += endWithSlash ? "/" : "";
        return result;
    }

    /**
     * A null argument gives false even when the stored version id is also null.
     */
    @Transient
    public Boolean isActiveVersionId(String activeVersionId) {
        return activeVersionId != null && activeVersionId.equals(this.activeVersionId);
    }

    @Override
    public int hashCode() {
        // Manifest and plugins are left out here as in equals, keeping the two consistent.
        int result = super.hashCode();
        result = 31 * result + (contextPath != null ? contextPath.hashCode() : 0);
        result = 31 * result + (resourceUrl != null ? resourceUrl.hashCode() : 0);
        result = 31 * result + (resourceAuthorization != null ? resourceAuthorization.hashCode() : 0);
        result = 31 * result + (activeVersionId != null ? activeVersionId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PGHostedApplication))
            return false;
        if (!super.equals(o))
            return false;

        PGHostedApplication that = (PGHostedApplication) o;

        if (contextPath != null ? !contextPath.equals(that.contextPath) : that.contextPath != null)
            return false;
        if (resourceUrl != null ? !resourceUrl.equals(that.resourceUrl) : that.resourceUrl != null)
            return false;
        if (resourceAuthorization != null ? !resourceAuthorization.equals(that.resourceAuthorization) : that.resourceAuthorization != null)
            return false;
        if (activeVersionId != null ? !activeVersionId.equals(that.activeVersionId) : that.activeVersionId != null)
            return false;

        return true;
    }

    @Override
    public String toString() {
        // Omits manifest and plugins; the base class's text follows the hosted fields.
        return "PGHostedApplication{" +
                "contextPath='" + contextPath + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", resourceAuthorization='" + resourceAuthorization + '\'' +
                ", activeVersionId='" + activeVersionId + '\'' +
                "} " + super.toString();
    }

    @Nonnull
    @Override
    public PGApplication copy() {
        // The copy takes the user resource URL, so a stored URL carrying tenant and context path
        // comes out as a relative path. Id, name, key, context path and active version are null.
        return new PGHostedApplication(null, null, null, null, getUserResourceUrl(), resourceAuthorization, manifest,
                null, getAvailability(), getOwner());
    }

    public static class PGHostedApplicationBuilder {
        // A build without plugins gets an empty set, as the field's own initializer gives.
        private Set<PGPlugin> plugins = new LinkedHashSet<PGPlugin>();
    }
}
