/*
 * Composite key of a provider attribute: the embedded provider id, giving tenant_id and
 * provider_id, plus attr_name. equals and hashCode both use exactly these two parts, so two keys
 * with the same provider id and name identify the same attribute.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;

@Embeddable
public class PGTenantAuthenticationProviderAttributeId implements Serializable {

    private static final long serialVersionUID = -1314801221197011677L;

    @Embedded
    private PGTenantAuthenticationProviderId providerId;

    @Column(name = "attr_name")
    private String name;

    /**
     * Used by JPA when it builds keys from rows.
     */
    protected PGTenantAuthenticationProviderAttributeId() {
    }

    public PGTenantAuthenticationProviderAttributeId(PGTenantAuthenticationProviderId providerId, String name) {
        this.providerId = providerId;
        this.name = name;
    }

    public PGTenantAuthenticationProviderId getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Sums the parts' hashes, which keeps equal keys on equal hashes because equals compares
        // the same two fields.
        return AbstractPersistable.hash(providerId) + AbstractPersistable.hash(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PGTenantAuthenticationProviderAttributeId) {
            PGTenantAuthenticationProviderAttributeId other = (PGTenantAuthenticationProviderAttributeId) obj;
            return AbstractPersistable.areEqual(providerId, other.providerId) && AbstractPersistable.areEqual(name, other.name);
        } else {
            return false;
        }
    }
}
