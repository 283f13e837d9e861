/*
 * Maps one named string value of a tenant authentication provider, keyed by the provider's two id
 * columns plus the attribute name. The provider creates these through setAttributeValue and reads
 * them back by name; after creation only the value can change.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tenant_auth_provider_attr")

public class PGTenantAuthenticationProviderAttribute extends AbstractPersistable<PGTenantAuthenticationProviderAttributeId> {

    private static final long serialVersionUID = 6964331038917709409L;

    @EmbeddedId
    private PGTenantAuthenticationProviderAttributeId id;

    /**
     * attr_name is also mapped through the embedded id, so this mapping is read-only and getName
     * takes the name from the id instead.
     */
    @Column(name = "attr_name", insertable = false, updatable = false)
    private String name;

    @Column(name = "attr_value")
    private String value;

    /**
     * Read-only join over the same tenant_id and provider_id columns that the embedded id writes;
     * JPA fills it on load.
     */
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "tenant_id", referencedColumnName = "tenant_id", insertable = false, updatable = false),
        @JoinColumn(name = "provider_id", referencedColumnName = "provider_id", insertable = false, updatable = false)
    })
    private PGTenantAuthenticationProvider provider;

    protected PGTenantAuthenticationProviderAttribute() {
    }

    public PGTenantAuthenticationProviderAttribute(PGTenantAuthenticationProviderId providerId, String name, String value) {
        this(new PGTenantAuthenticationProviderAttributeId(providerId, name), value);
    }

    public PGTenantAuthenticationProviderAttribute(PGTenantAuthenticationProviderAttributeId id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public PGTenantAuthenticationProviderAttributeId getId() {
        return id;
    }

    @Override
    public void setId(PGTenantAuthenticationProviderAttributeId id) {
        this.id = id;
    }

    public String getName() {
        return getId().getName();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PGTenantAuthenticationProvider getProvider() {
        return provider;
    }

}
