/*
 * Contract for objects that expose a reference to their owner, typed T.
 */
package com.selvavel.model.jpa;

public interface Owned<T> {
	public T getOwnerReference();

}
