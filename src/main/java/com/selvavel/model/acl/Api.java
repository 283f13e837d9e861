package com.selvavel.model.acl;

/**
 * The API area of device data that a permission is scoped to.
 */
public enum Api {
	ALARM, AUDIT, DEVICE_CONTROL, EVENT, IDENTITY, INVENTORY, MEASUREMENT
}
