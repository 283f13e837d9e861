/*
 * Reports a managed object update that carries the changed ManagedObject, with the type fixed to
 * MANAGED_OBJECT_UPDATE. A structural change record travels in the attrs map under the
 * _structuralChange key, not in the payload.
 */
package com.selvavel.model.cep.runtime.inventory;

import com.selvavel.model.InventoryStructuralChanges;
import com.selvavel.model.JSONBase;
import com.selvavel.model.ManagedObject;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;

import org.svenson.JSONProperty;

/**
 * Stores a set of changes to a ManagedObject.
 */
public class ManagedObjectUpdated extends ManagedObjectComplexEvent {

	public static final String ATTR_STRUCTURAL_CHANGE = "_structuralChange";

	public ManagedObjectUpdated() {
		super(ComplexEventType.MANAGED_OBJECT_UPDATE);
	}

	public ManagedObjectUpdated(ManagedObject managedObject) {
	    super(ComplexEventType.MANAGED_OBJECT_UPDATE, managedObject);
	}
	
	public ManagedObjectUpdated(ProcessingMode mode, ManagedObject managedObject) {
		super(mode, ComplexEventType.MANAGED_OBJECT_UPDATE, managedObject);
	}

	public void set_structuralChange(InventoryStructuralChanges change) {
		getAttrs().put(ATTR_STRUCTURAL_CHANGE, change);
	}

	@JSONProperty(ignore = true)
	public InventoryStructuralChanges get_structuralChange() {
		// A value stored through set_structuralChange comes back as the same object. The converted
		// result of any other form is not written back to attrs, so every call converts it again
		// and edits to the result are not kept.
		Object changes = getAttrs().get(ATTR_STRUCTURAL_CHANGE);
		if (changes instanceof InventoryStructuralChanges) {
			return (InventoryStructuralChanges) changes;
		} else {
			// converts the stored value into InventoryStructuralChanges through a JSON round trip
			return JSONBase.fromJSON(JSONBase.getJSONGenerator().forValue(changes), InventoryStructuralChanges.class);
		}
	}

}
