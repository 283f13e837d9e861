/*
 * Embeddable composite key made of global id, external id type and external id. It has no setters,
 * so its values are fixed once the public constructor sets them. equals and hashCode both cover
 * all three fields through the AbstractPersistable helpers, which keeps them consistent for use in
 * sets, maps and the persistence context.
 */
package com.selvavel.model.identity;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

@Embeddable
@Deprecated
public class PGIdentityMapId implements Serializable {
	private static final long serialVersionUID = 1442831466732001814L;

    @Column(name ="id")
    @GeneratedValue( strategy = GenerationType.SEQUENCE, generator = "global_id_seq")
    private String globalId;

    @Column(name ="idtype")
    private String externalIdType;

    @Column(name ="extid")
    private String externalId;

    protected PGIdentityMapId() {
        // For hibernate
    }

    public PGIdentityMapId(String globalId, String externalIdType, String externalId) {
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
		// Summing the per-field hashes lets equal keys get equal sums. Values that only change
		// places between fields can also collide, and the sum wraps on int overflow.
		return AbstractPersistable.hash(globalId) + AbstractPersistable.hash(externalIdType)
				+ AbstractPersistable.hash(externalId);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false. A subclass instance can
		// compare equal.
		if (obj instanceof PGIdentityMapId) {
			PGIdentityMapId other = (PGIdentityMapId) obj;
			return AbstractPersistable.areEqual(globalId, other.globalId)
					&& AbstractPersistable.areEqual(externalIdType, other.externalIdType)
					&& AbstractPersistable.areEqual(externalId, other.externalId);
		} else {
			return false;
		}
	}
}
