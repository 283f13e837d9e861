/*
 * Device registration states; fromString gives null for blank input and otherwise requires the
 * exact constant name, or valueOf throws.
 */
package com.selvavel.model.device;

import org.apache.commons.lang3.StringUtils;

public enum NewDeviceStatus {
    PENDING_ACCEPTANCE, WAITING_FOR_CONNECTION, ACCEPTED, BLOCKED;

    public static final NewDeviceStatus fromString(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        } else {
            return valueOf(value);
        }
    }
}
