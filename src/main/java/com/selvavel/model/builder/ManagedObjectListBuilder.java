/*
 * Builds a list of managed objects, in the order they were added.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ManagedObject;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

import java.util.ArrayList;
import java.util.List;

public class ManagedObjectListBuilder extends AbstractObjectBuilder<List<ManagedObject>> {

	/**
	 * Objects are kept in the order they were added; duplicates and nulls are kept as given.
	 */
	private final List<ManagedObject> managedObjects = new ArrayList<ManagedObject>();

	public ManagedObjectListBuilder withManagedObject(ManagedObject managedObject) {
		managedObjects.add(managedObject);
		return this;
	}

	@Override
	protected List<ManagedObject> createDomainObject() {
		return new ArrayList<ManagedObject>(managedObjects);
	}
}
