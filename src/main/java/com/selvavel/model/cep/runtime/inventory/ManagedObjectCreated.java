/*
 * Marks a ManagedObject as created, with the type fixed to MANAGED_OBJECT_CREATE. Callers can pass
 * the object with or without a processing mode, and the no-argument constructor starts from an
 * empty ManagedObject in default mode.
 */
package com.selvavel.model.cep.runtime.inventory;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;

/**
 * signals that an inventory object has been created
 */
public class ManagedObjectCreated extends ManagedObjectComplexEvent {

	public ManagedObjectCreated() {
		super(ComplexEventType.MANAGED_OBJECT_CREATE);
	}

	public ManagedObjectCreated(ManagedObject managedObject) {
	    super(ComplexEventType.MANAGED_OBJECT_CREATE, managedObject);
	}
	
	public ManagedObjectCreated(ProcessingMode mode, ManagedObject managedObject) {
		super(mode, ComplexEventType.MANAGED_OBJECT_CREATE, managedObject);
	}
	
}
