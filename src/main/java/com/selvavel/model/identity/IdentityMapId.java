/*
 * Composite key embedded in an entity, made of a global id plus an external id type and value,
 * stored in the id, idtype and extid columns. Instances act as value objects: the public
 * constructor sets the fields once and afterwards they are only read. Equality and hashing both
 * use all three fields through AbstractPersistable's static helpers.
 */
package com.selvavel.model.identity;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

@Embeddable
public class IdentityMapId implements Serializable {

    private static final long serialVersionUID = 1442831466732001814L;

    /**
     * Annotated to draw values from the sequence generator named global_id_seq.
     */
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "global_id_seq")
    private String globalId;

    @Column(name = "idtype")
    private String externalIdType;

    @Column(name = "extid")
    private String externalId;

    /**
     * No-argument constructor kept for JPA to instantiate the key when reading rows; application
     * code uses the three-argument form.
     */
    protected IdentityMapId() {
    }

    public IdentityMapId(String globalId, String externalIdType, String externalId) {
        this.globalId = globalId;
        this.externalIdType = externalIdType;
        this.externalId = externalId;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getExternalIdType() {
        return externalIdType;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public int hashCode() {
        // Adds the three per-field hashes, and int overflow simply wraps. Each term depends only
        // on its own value, so ids that swap two values, such as type "a" with extid "b" versus
        // type "b" with extid "a", hash alike yet are unequal.
        return AbstractPersistable.hash(globalId) + AbstractPersistable.hash(externalIdType) + AbstractPersistable.hash(externalId);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Instances of a subclass
        // also pass this check.
        if (obj instanceof IdentityMapId) {
            IdentityMapId other = (IdentityMapId) obj;
            return AbstractPersistable.areEqual(globalId, other.globalId) && AbstractPersistable.areEqual(externalIdType, other.externalIdType) && AbstractPersistable.areEqual(externalId, other.externalId);
        }
        return false;
    }
}
