/*
 * Maps one authentication provider of a tenant, identified by the pair of tenant id and provider
 * id, with its type, URL and a set of named string attributes. The tenant holds providers keyed by
 * type, and each provider holds its attributes keyed by name. setAttributeValue builds each
 * attribute's key from this provider's id, so the id has to be set before attributes are added.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

//@formatter:off
//CHECKSTYLE:OFF
/*@formatter:on */
@Entity
@Table(name = "tenant_auth_provider")

public class PGTenantAuthenticationProvider extends AbstractPersistable<PGTenantAuthenticationProviderId> {

    private static final long serialVersionUID = -3277243983394861005L;

    @EmbeddedId
    private PGTenantAuthenticationProviderId id;

    /**
     * Stored as the enum constant's name, so renaming a constant stops existing rows from reading
     * back.
     */
    @Column(name = "provider_type")
    @Enumerated(EnumType.STRING)
    private TenantAuthenticationProviderType type;

    @Column(name = "provider_url")
    private String url;

    /**
     * Read-only link: tenant_id is written through the embedded id, so this field is only filled
     * by JPA on load and has no setter.
     */
    @ManyToOne
    @JoinColumn(name = "tenant_id", insertable = false, updatable = false)
    private PGTenant tenant;

    /**
     * Attributes keyed by name; cascade ALL with orphanRemoval saves them with the provider and
     * deletes any dropped from the map.
     */
    @OneToMany(mappedBy = "provider", cascade = CascadeType.ALL, orphanRemoval = true)
    @MapKey(name = "name")
    private Map<String, PGTenantAuthenticationProviderAttribute> attributes = new HashMap<>();

    protected PGTenantAuthenticationProvider() {
    }

    public PGTenantAuthenticationProvider(String tenantId, String providerId, TenantAuthenticationProviderType type, String url) {
        this(new PGTenantAuthenticationProviderId(tenantId, providerId), type, url);
    }

    public PGTenantAuthenticationProvider(PGTenantAuthenticationProviderId id, TenantAuthenticationProviderType type, String url) {
        this.id = id;
        this.type = type;
        this.url = url;
    }

    @Override
    public PGTenantAuthenticationProviderId getId() {
        return id;
    }

    @Override
    public void setId(PGTenantAuthenticationProviderId id) {
        this.id = id;
    }

    public TenantAuthenticationProviderType getType() {
        return type;
    }

    public void setType(TenantAuthenticationProviderType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PGTenant getTenant() {
        return tenant;
    }

    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    public PGTenantAuthenticationProviderAttribute getAttribute(String name) {
        return attributes.get(name);
    }

    public String getAttributeValue(String name) {
        PGTenantAuthenticationProviderAttribute attribute = getAttribute(name);
        return (attribute == null) ? null : attribute.getValue();
    }

    public String[] getAttributeValues(String name) {
        String value = getAttributeValue(name);
        // A missing attribute gives an empty array; the -1 limit keeps trailing empty parts, so
        // "a,b," gives ["a", "b", ""] and an empty value gives [""].
        return (value == null) ? new String[] {} : value.split(",", -1);
    }

    public Map<String, PGTenantAuthenticationProviderAttribute> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public void setAttributeValue(String name, String value) {
        // Replaces any attribute of the same name with a new attribute whose key copies this
        // provider's current id.
        attributes.put(name, new PGTenantAuthenticationProviderAttribute(id, name, value));
    }

}
