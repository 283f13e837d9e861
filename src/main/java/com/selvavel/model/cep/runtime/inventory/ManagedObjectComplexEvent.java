package com.selvavel.model.cep.runtime.inventory;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.idtype.GId;

import java.util.Collection;
import java.util.Set;

import org.svenson.JSONProperty;

/**
 * Base class for all complex types describing changes to a managed object.
 */
public abstract class ManagedObjectComplexEvent extends BaseComplexEvent<ManagedObject> {
	
	public ManagedObjectComplexEvent(ProcessingMode mode, ComplexEventType complexEventType, ManagedObject managedObject) {
		super(mode, complexEventType, managedObject);
	}

	/**
	 * Without an explicit mode the event is processed in DEFAULT mode.
	 */
	public ManagedObjectComplexEvent(ComplexEventType complexEventType, ManagedObject managedObject) {
		this(ProcessingMode.DEFAULT, complexEventType, managedObject);
	}
	
	/**
	 * Starts with an empty ManagedObject, so the payload accessors work right after construction.
	 */
	public ManagedObjectComplexEvent(ComplexEventType complexEventType) {
		this(ProcessingMode.DEFAULT, complexEventType, new ManagedObject());
	}

	/*
	 * convenience accessors to the payload
	 */

	/**
	 * @see BaseComplexEvent#getPayload()
	 */
	public ManagedObject getManagedObject() {
	    return super.getPayload();
	}

	/**
	 * @see BaseComplexEvent#setPayload(Object)
	 */
	public void setManagedObject(ManagedObject managedObject) {
	    super.setPayload(managedObject);
	}
	
	/**
	 * Each payload accessor is hidden from JSON because the same data is already serialized inside
	 * the payload.
	 */
	@JSONProperty(ignore = true)
	public String getType() {
		return payload.getType();
	}

	public void setType(String type) {
		payload.setType(type);
	}

	@JSONProperty(ignore = true)
	public String getName() {
		return payload.getName();
	}

	public void setName(String name) {
		payload.setName(name);
	}

	@JSONProperty(ignore = true)
	public String getOwner() {
		return payload.getOwner();
	}

	public void setOwner(String owner) {
		payload.setOwner(owner);
	}

	/**
	 * Returns the payload's own set, so changes to it change the payload.
	 */
	@JSONProperty(ignore = true)
	public Set<GId> getChildAssets() {
		return payload.getChildAssets();
	}

	public void setChildAssets(Set<GId> assets) {
		payload.setChildAssets(assets);
	}

	@JSONProperty(ignore = true)
	public Collection<GId> getChildDevices() {
		return payload.getChildDevices();
	}

	public void setChildDevices(Collection<GId> devices) {
		payload.setChildDevices(devices);
	}

	/**
	 * Returns a set of reference ids for all child additions to the parent managed object.
	 * @return a Set of reference ids of type GId
	 */
	@JSONProperty(ignore = true)
	public Set<GId> getChildAdditions() {
		return payload.getChildAdditions();
	}

	/**
	 * Sets the reference ids for all child additions.
	 * @param childAdditions a Set of reference ids of type GId
	 */
	public void setChildAdditions(Set<GId> childAdditions) {
		payload.setChildAdditions(childAdditions);
	}


	@JSONProperty(ignore = true)
	public Object getId() {
	    return payload.getId();
	}

    /**
     * Accepts any id form and normalizes it through GId.asGId before storing it on the payload.
     */
    public void setId(Object id) {
        payload.setId(GId.asGId(id));
    }
}
