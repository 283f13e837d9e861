/*
 * Named sample managed objects; each builder() call starts a fresh builder with fixed values.
 */
package com.selvavel.model.builder;

public enum SampleManagedObject {
	MANAGED_OBJECT("ManagedObject Name"),
	MANAGED_OBJECT_CHILD("ManagedObject Name #Child");

	private final String name;

	SampleManagedObject(String name) {
		this.name = name;
	}

	public ManagedObjectBuilder builder() {
		return new ManagedObjectBuilder().withName(name).withType("sample_managed_object_type");
	}
}
