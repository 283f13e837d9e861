package com.selvavel.model.application;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.tenant.PGTenant;
import com.google.common.base.Predicate;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * JPA persistable root of the applications: all kinds share the table application, told apart by the
 * column type. Ids come from the global sequence application_id_seq (GlobalApplicationSequence).
 */
@Entity
@Table(name = "application")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type")
public abstract class PGApplication extends AbstractPersistable<Long> {

    private static final long serialVersionUID = 4405834167417393563L;

    @Id
    @GeneratedValue(generator = "application_id_seq")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "key")
    private String key;

    @Enumerated(EnumType.STRING)
    @Column(name = "availability")
    private ApplicationAvailability availability;

    @ManyToOne
    @JoinColumn(name = "owner")
    private PGTenant owner;

    @ManyToMany(mappedBy = "marketApplications")
    private Set<PGTenant> subscribedTenants = new LinkedHashSet<>();

    @Version
    private Long version;

    /**
     * The discriminator, read-only here so that queries can use it.
     */
    @Column(name = "type", insertable = false, updatable = false)
    private String type;

    protected PGApplication() {
    }

    protected PGApplication(Long id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    /**
     * Matches applications by id; a null id matches applications without one.
     */
    public static Predicate<PGApplication> byId(final Long id) {
        return application -> application != null && Objects.equals(id, application.getId());
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ApplicationAvailability getAvailability() {
        return availability;
    }

    public void setAvailability(ApplicationAvailability availability) {
        this.availability = availability;
    }

    public PGTenant getOwner() {
        return owner;
    }

    public void setOwner(PGTenant owner) {
        this.owner = owner;
    }

    public abstract String getType();

    /**
     * A new, unsaved application with the same content.
     */
    @Nonnull
    public abstract PGApplication copy();

    /**
     * True for a hosted application whose binary is uploaded and served by the system itself, that
     * is, one with an active version.
     */
    protected boolean isLocalAndHostedApplication() {
        return this instanceof PGHostedApplication && ((PGHostedApplication) this).getActiveVersionId() != null;
    }

    /**
     * Besides the id (see AbstractPersistable), name, key and availability must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        PGApplication that = (PGApplication) o;
        return Objects.equals(name, that.name) && Objects.equals(key, that.key) && availability == that.availability;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (availability != null ? availability.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PGApplication{id=" + id + ", name='" + name + "', key='" + key + "', availability=" + availability + "}";
    }
}
