package com.selvavel.model.acl;

import lombok.Builder;
import lombok.Value;

/**
 * Model of a device permission: a managed object and the permission granted on it; equal when both are equal.
 */
@Value
@Builder(builderMethodName = "devicePermission")
public class DevicePermission implements ACLPermission {
	String managedObject;
	String permission;
}
