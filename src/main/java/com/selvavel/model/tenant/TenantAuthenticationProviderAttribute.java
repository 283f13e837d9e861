/*
 * JPA entity for one name/value attribute row of an authentication provider, keyed by an embedded
 * id that holds the provider key plus the attribute name. The name column and the provider join
 * columns are mapped read-only because the embedded id already writes attr_name, tenant_id and
 * provider_id. Application code sets only the id and value. The name and provider fields are never
 * assigned here and get values only when JPA loads the row.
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
public class TenantAuthenticationProviderAttribute extends AbstractPersistable<TenantAuthenticationProviderAttributeId> {

    private static final long serialVersionUID = 6964331038917709409L;

    @EmbeddedId private TenantAuthenticationProviderAttributeId id;

    /**
     * Never assigned by this class. getName reads the name from the id instead, so it also works
     * on objects that JPA never loaded.
     */
    @Column(name = "attr_name", insertable = false, updatable = false)
    private String name;

    @Column(name = "attr_value")
    private String value;

    /**
     * Joins on both columns of the two-part provider key. There is no setter, so a newly
     * constructed attribute has a null provider until it is loaded.
     */
    @ManyToOne
    @JoinColumns({
            @JoinColumn(name = "tenant_id", referencedColumnName = "tenant_id", insertable = false, updatable = false),
            @JoinColumn(name = "provider_id", referencedColumnName = "provider_id", insertable = false, updatable = false) })
    private TenantAuthenticationProvider provider;

    protected TenantAuthenticationProviderAttribute() {
    }

    /**
     * Builds the key from the provider key and the name. For example, provider key (t1, p1) with
     * name "timeout" gives the attribute key ((t1, p1), timeout).
     */
    public TenantAuthenticationProviderAttribute(TenantAuthenticationProviderId providerId, String name, String value) {
        this(new TenantAuthenticationProviderAttributeId(providerId, name), value);
    }

    public TenantAuthenticationProviderAttribute(TenantAuthenticationProviderAttributeId id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public TenantAuthenticationProviderAttributeId getId() {
        return id;
    }

    @Override
    public void setId(TenantAuthenticationProviderAttributeId id) {
        this.id = id;
    }

    public String getName() {
        // Throws NullPointerException when no id is set, as happens after the protected
        // constructor and before JPA fills the object.
        return getId().getName();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TenantAuthenticationProvider getProvider() {
        return provider;
    }
}
