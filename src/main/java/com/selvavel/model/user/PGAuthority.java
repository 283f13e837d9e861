package com.selvavel.model.user;

import com.selvavel.model.jpa.AbstractPersistable;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * JPA entity for a row of authority: a role string, which is also its key, so the join tables of users and groups
 * refer to it by that string. Equality and hash use the authority string only.
 */
@Entity
@Table(name = "authority")
public class PGAuthority extends AbstractPersistable<String> {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "authority")
    private String authority;

    @Version
    @Column(name = "version")
    private Long version;

    public PGAuthority() {
        // Needed by JPA
    }

    public PGAuthority(String authority) {
        this.authority = authority;
    }

    @Override
    public String getId() {
        return getAuthority();
    }

    @Override
    public void setId(String id) {
        this.authority = id;
    }

    public String getAuthority() {
        return authority;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof PGAuthority && Objects.equals(authority, ((PGAuthority) obj).authority);
    }

    @Override
    public int hashCode() {
        return hash(authority);
    }

    @Override
    public String toString() {
        return "PGAuthority(" + authority + ")";
    }
}
