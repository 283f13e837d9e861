/*
 * Embeddable two-part key that names an authentication provider within a tenant, stored in the
 * tenant_id and provider_id columns. The provider entity uses it as its id, and each attribute key
 * embeds it, which is why the attribute's join columns carry these same names. Equality and
 * hashing both use exactly these two fields.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TenantAuthenticationProviderId implements Serializable {

    private static final long serialVersionUID = -2389416937082183951L;

    @Column(name = "tenant_id")
    private String tenantId;

    @Column(name = "provider_id")
    private String providerId;

    /**
     * Protected no-argument constructor for JPA to instantiate the key when reading rows.
     */
    protected TenantAuthenticationProviderId() {
    }

    public TenantAuthenticationProviderId(String tenantId, String providerId) {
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
        // Each term depends only on its own value, so swapping values, such as tenant "a" with
        // provider "b" versus tenant "b" with provider "a", gives the same sum even though equals
        // reports the keys as different.
        return AbstractPersistable.hash(tenantId) + AbstractPersistable.hash(providerId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TenantAuthenticationProviderId) {
            TenantAuthenticationProviderId other = (TenantAuthenticationProviderId) obj;
            return AbstractPersistable.areEqual(tenantId, other.tenantId) && AbstractPersistable.areEqual(providerId, other.providerId);
        }
        return false;
    }
}
