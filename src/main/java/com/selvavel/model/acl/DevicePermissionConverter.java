/*
 * Maps persisted PGDevicePermission rows to DevicePermission values by copying only managedObject
 * and permission, so the row id is not carried over. The list overload applies the single-item
 * mapping to each element in order.
 */
package com.selvavel.model.acl;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class DevicePermissionConverter {
	public static DevicePermission from(PGDevicePermission pgDevicePermission) {
		if (pgDevicePermission == null) {
			return null;
		}

		return DevicePermission.devicePermission().managedObject(pgDevicePermission.getManagedObject())
				.permission(pgDevicePermission.getPermission()).build();
	}

	/**
	 * A null list returns null. An empty list returns a new empty ArrayList, and a null element
	 * becomes a null entry at the same index.
	 */
	public static List<DevicePermission> from(List<PGDevicePermission> pgDevicePermissionList) {
		if (pgDevicePermissionList == null) {
			return null;
		}

		List<DevicePermission> result = new ArrayList<DevicePermission>();
		for (PGDevicePermission pgDevicePermission : pgDevicePermissionList) {
			result.add(from(pgDevicePermission));
		}
		return result;
	}

	private DevicePermissionConverter() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
