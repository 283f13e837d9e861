/*
 * Contract for serializable entities with a settable id of type ID and a newness flag.
 */
package com.selvavel.model.jpa;

import java.io.Serializable;

public interface Persistable<ID extends Serializable> extends Serializable {
	ID getId();
	void setId(ID id);
	boolean isNew();
}
