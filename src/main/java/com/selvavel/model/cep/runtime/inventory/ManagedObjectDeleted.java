/*
 * Reports that a managed object was deleted, identified by id, with the type fixed to
 * MANAGED_OBJECT_DELETE. Extra flags are kept under underscore-prefixed keys in the attrs map of
 * IdComplexEvent.
 */
package com.selvavel.model.cep.runtime.inventory;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.IdComplexEvent;
import com.selvavel.model.idtype.GId;

import org.svenson.JSONProperty;

/**
 * Signals that a managed object has been deleted.
 */
public class ManagedObjectDeleted extends IdComplexEvent {

	public static final String ATTR_CASCADE = "_cascade";

	public static final String ATTR_PARENT_IDS = "_parent_ids";

	public static final String ATTR_CHILDREN_IDS = "_children_ids";

	public static final String ATTR_EXTERNAL_IDS = "_external_ids";

	public ManagedObjectDeleted() {
		super(ComplexEventType.MANAGED_OBJECT_DELETE);
	}

	public ManagedObjectDeleted(ProcessingMode mode, GId id) {
		super(mode, ComplexEventType.MANAGED_OBJECT_DELETE, id);
	}

	public void set_cascade(Boolean value) {
		getAttrs().put(ATTR_CASCADE, value);
	}

	@JSONProperty(ignore = true)
	public Boolean get_cascade() {
		// Returns null when the flag was never set, and throws ClassCastException if the stored
		// value is not a Boolean.
		return (Boolean) getAttrs().get(ATTR_CASCADE);
	}

}
