/*
 * Token policy levels; fromString matches names case-insensitively and falls back to IGNORED for
 * null or unrecognised text.
 */
package com.selvavel.model.device;

public enum DeviceSecurityTokenPolicy {

    REQUIRED, OPTIONAL, IGNORED;

    public static final DeviceSecurityTokenPolicy fromString(String value) {
        for (DeviceSecurityTokenPolicy type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return IGNORED;
    }
}
