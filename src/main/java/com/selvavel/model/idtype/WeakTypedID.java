package com.selvavel.model.idtype;

import com.selvavel.model.ID;

/**
 * Helper ID class that copies type, value, name and properties of an arbitrary ID.
 *
 */
public class WeakTypedID extends XtId {
	
	/**
	 * Values are read from in once; no reference to in is kept.
	 */
	public WeakTypedID(ID in) {
		setType(in.getType());
		setValue(in.getValue());
		setName(in.getName());
		for(String name : in.propertyNames()) {
			setProperty(name, in.getProperty(name));
		}
	}

}
