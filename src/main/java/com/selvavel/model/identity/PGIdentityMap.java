/*
 * JPA entity for the idmap table, keyed by the three-part embedded PGIdentityMapId. It has one
 * extra column, pg_removal_status, which holds an IdentityMapMigrationStatus.
 */
package com.selvavel.model.identity;

import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

@Entity
@Table(name = "idmap")
@Deprecated
public class PGIdentityMap extends AbstractPersistable<PGIdentityMapId>{

	private static final long serialVersionUID = -2359588693900871987L;

    @EmbeddedId
    private PGIdentityMapId id;

    /**
     * STRING stores the constant's name, so renaming MIGRATED would break reading rows that were
     * already written.
     */
    @Column(name="pg_removal_status")
    @Enumerated(EnumType.STRING)
    private IdentityMapMigrationStatus status;
    
    protected PGIdentityMap() {
        // for jpa
    }

    /**
     * The id is the only state set here, and status remains null until setStatus is called.
     */
    public PGIdentityMap(PGIdentityMapId id) {
        this.id = id;
	}
	
	@Override
    public PGIdentityMapId getId() {
        return id;
    }

	@Override
    public void setId(PGIdentityMapId id) {
        this.id = id;
    }
	
	public IdentityMapMigrationStatus getStatus() {
		return status;
	}

	public void setStatus(IdentityMapMigrationStatus status) {
		this.status = status;
	}

}
