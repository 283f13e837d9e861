/*
 * Maps DevicePermission values to new PGDevicePermission entities through the entity's builder, so
 * each result carries a null id. The list overload applies the single-item mapping to every
 * element in order.
 */
package com.selvavel.model.acl;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class PGDevicePermissionConverter {
	public static PGDevicePermission from(DevicePermission devicePermission) {
		if (devicePermission == null) {
			return null;
		}

		return PGDevicePermission.devicePermission().managedObject(devicePermission.getManagedObject())
				.permission(devicePermission.getPermission()).build();
	}

	/**
	 * A null list returns null, and null elements map to null entries at the same position.
	 */
	public static List<PGDevicePermission> from(List<DevicePermission> devicePermissionList) {
		if (devicePermissionList == null) {
			return null;
		}

		List<PGDevicePermission> result = new ArrayList<PGDevicePermission>();
		for (DevicePermission devicePermission : devicePermissionList) {
			result.add(from(devicePermission));
		}
		return result;
	}

	private PGDevicePermissionConverter() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
