/*
 * Embeddable composite key for a provider attribute: the provider's own two-column key embedded
 * unchanged, plus the attribute name in attr_name. The public constructor sets both parts, and the
 * getters only read them. Equality and hashing use the same two fields through
 * AbstractPersistable's static helpers, so equal keys give identical inputs to the hash.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;

@Embeddable
public class TenantAuthenticationProviderAttributeId implements Serializable {

    private static final long serialVersionUID = -1314801221197011677L;

    /**
     * The embedded key contributes the tenant_id and provider_id columns to this key. The
     * attribute entity's read-only join columns reuse those same names.
     */
    @Embedded
    private TenantAuthenticationProviderId providerId;

    @Column(name = "attr_name")
    private String name;

    protected TenantAuthenticationProviderAttributeId() {
    }

    public TenantAuthenticationProviderAttributeId(TenantAuthenticationProviderId providerId, String name) {
        this.providerId = providerId;
        this.name = name;
    }

    public TenantAuthenticationProviderId getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Sums the two per-field hashes, and int overflow simply wraps.
        return AbstractPersistable.hash(providerId) + AbstractPersistable.hash(name);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null and for unrelated types; an instance of a subclass can still
        // compare equal.
        if (obj instanceof TenantAuthenticationProviderAttributeId) {
            TenantAuthenticationProviderAttributeId other = (TenantAuthenticationProviderAttributeId) obj;
            return AbstractPersistable.areEqual(providerId, other.providerId) && AbstractPersistable.areEqual(name, other.name);
        }
        return false;
    }
}
