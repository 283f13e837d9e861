/*
 * Composite key of a tenant authentication provider, made of the tenant id and a provider id
 * mapped to the tenant_id and provider_id columns. It also forms the first part of every attribute
 * key, so equality here decides which provider and which attributes a key refers to.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PGTenantAuthenticationProviderId implements Serializable {

    private static final long serialVersionUID = -2389416937082183951L;

    @Column(name = "tenant_id")
    private String tenantId;

    @Column(name = "provider_id")
    private String providerId;

    protected PGTenantAuthenticationProviderId() {
    }

    public PGTenantAuthenticationProviderId(String tenantId, String providerId) {
        this.tenantId = tenantId;
        this.providerId = providerId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public int hashCode() {
        // Uses both fields that equals compares, so equal keys give equal hashes; because the sum
        // ignores order, ("a","b") and ("b","a") share a hash without being equal.
        return AbstractPersistable.hash(tenantId) + AbstractPersistable.hash(providerId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PGTenantAuthenticationProviderId) {
            PGTenantAuthenticationProviderId other = (PGTenantAuthenticationProviderId) obj;
            return AbstractPersistable.areEqual(tenantId, other.tenantId) && AbstractPersistable.areEqual(providerId, other.providerId);
        } else {
            return false;
        }
    }
}
