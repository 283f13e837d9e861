/*
 * Parses GREEN, YELLOW or RED by exact name; empty or null text gives null, and only GREEN counts
 * as strong.
 */
package com.selvavel.model.user;

import org.apache.commons.lang3.StringUtils;

public enum PasswordStrength {
	GREEN, YELLOW, RED;
    public static PasswordStrength fromString(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        return PasswordStrength.valueOf(value);
    }

    public boolean isStrongPassword() {
        return this == GREEN;
    }
}
