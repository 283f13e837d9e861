package com.selvavel.model.jpa;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Base of the JPA entities: subclasses map their own id. Two entities are equal when they are of the
 * same class and carry the same id; an entity without an id yet is equal only to itself.
 */
@MappedSuperclass
public abstract class AbstractPersistable<ID extends Serializable> implements Persistable<ID> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isNew() {
		return getId() == null;
	}

	public static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	public static boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return getId() != null && areEqual(getId(), ((AbstractPersistable<?>) obj).getId());
	}

	@Override
	public int hashCode() {
		return hash(getId());
	}
}
