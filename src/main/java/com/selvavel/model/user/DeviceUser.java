/*
 * Formatting DEVICE_USER_NAME_FORMAT with "abc" yields "device_abc", which starts with
 * DEVICE_USER_NAME_PREFIX.
 */
package com.selvavel.model.user;

public final class DeviceUser {
    public static final String DEVICE_USER_NAME_FORMAT = "device_%s";

    public static final String DEVICE_USER_NAME_PREFIX = "device_";

}
