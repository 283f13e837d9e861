/*
 * Composite key of a category name and a key within it, embedded as an entity's identity. Equals,
 * hashCode and toString all use both strings, so keys built from the same two strings compare and
 * hash alike.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a PGOption: the category's dotted name and the key within that category.
 */
@Embeddable
@Deprecated
public class PGOptionPK implements Serializable {

    private static final long serialVersionUID = 1L;

    private String category;

    private String key;

    /**
     * JPA needs a no-argument constructor to build embeddables when it reads rows.
     */
    protected PGOptionPK() {
    }

    public PGOptionPK(String category, String key) {
        this.category = category;
        this.key = key;
    }

    /**
     * Stores the category's name, so this key equals one built from that name string.
     */
    public PGOptionPK(PGOptionCategory category, String key) {
        this(category.getName(), key);
    }

    public String getCategory() {
        return category;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        // A sum, so swapping category and key gives the same hash, but equals still tells such
        // keys apart.
        return AbstractPersistable.hash(category) + AbstractPersistable.hash(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PGOptionPK) {
            PGOptionPK other = (PGOptionPK) obj;
            return AbstractPersistable.areEqual(category, other.category) && AbstractPersistable.areEqual(key, other.key);
        }
        return false;
    }

    @Override
    public String toString() {
        // E.g. category "a.b" with key "c" prints as "a.b/c".
        return category + "/" + key;
    }
}
