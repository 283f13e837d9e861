/*
 * Contract for an entity with a key of type K whose device permissions can be listed, added and
 * removed.
 */
package com.selvavel.model.user.core;

import com.selvavel.model.acl.DevicePermission;

import java.util.List;

public interface HasDevicePermissions<K> {

    public K getId();

    List<DevicePermission> getDevicePermissions();

    boolean removeDevicePermission(DevicePermission permission);

    boolean addDevicePermission(DevicePermission permission);

}
