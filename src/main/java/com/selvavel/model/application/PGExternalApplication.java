/*
 * Persists an application of the EXTERNAL discriminator, which adds only an external URL to the
 * base application's fields. Equality and hashing extend the base class's with that URL. copy
 * yields a new instance with the same URL, availability and owner but no id, name or key.
 */
package com.selvavel.model.application;

import com.selvavel.model.tenant.PGTenant;

import javax.annotation.Nonnull;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * JPA persistable class holding the information about external application
 */
@Entity
@DiscriminatorValue("EXTERNAL")
public class PGExternalApplication extends PGApplication {

    private static final long serialVersionUID = -8645356046725402133L;

    public static final String TYPE = "EXTERNAL";

    @Column(name = "external_url")
    private String externalUrl;

    /**
     * Protected no-argument constructor that JPA uses to instantiate the entity when loading rows.
     */
    protected PGExternalApplication() {
    }

    public PGExternalApplication(Long id, String name, String key, String externalUrl) {
        super(id, name, key);
        this.externalUrl = externalUrl;
    }

    public PGExternalApplication(Long id, String name, String key, String externalUrl, ApplicationAvailability availability, PGTenant owner) {
        this(id, name, key, externalUrl);
        setAvailability(availability);
        setOwner(owner);
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the URL's, a null URL counting as 0, so objects equal under
        // equals also share a hash.
        int result = super.hashCode();
        result = 31 * result + (externalUrl != null ? externalUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PGExternalApplication))
            return false;
        if (!super.equals(o))
            return false;

        PGExternalApplication that = (PGExternalApplication) o;

        // Two null URLs count as equal; a null on only one side does not.
        if (externalUrl != null ? !externalUrl.equals(that.externalUrl) : that.externalUrl != null)
            return false;

        return true;
    }

    @Nonnull
    @Override
    public PGApplication copy() {
        // Id, name and key are passed as null, so the copy carries no identity of its own.
        return new PGExternalApplication(null, null, null, getExternalUrl(), getAvailability(), getOwner());
    }
}
