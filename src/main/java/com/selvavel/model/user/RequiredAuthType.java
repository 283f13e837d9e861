/*
 * Lists the authentication types a user can be required to use, each flagged for whether it
 * applies to devices, and converts them to and from text with NONE as the fallback.
 */
package com.selvavel.model.user;

import java.util.Arrays;

public enum RequiredAuthType {
    NONE(false),
    BASIC(true),
    CERTIFICATES(true),
    OAUTH_INTERNAL(false),
    SSO(false);

    private final boolean forDevices;

    RequiredAuthType(boolean forDevices) {
        this.forDevices = forDevices;
    }

    public boolean isForDevices() {
        return forDevices;
    }

    public static RequiredAuthType fromString(final String name) {
        return name == null ? NONE : mapToRequiredAuthType(name);
    }

    public static String toString(final RequiredAuthType requiredAuthType) {
        return requiredAuthType != null ? requiredAuthType.toString() : NONE.toString();
    }

    /**
     * Matching is case-insensitive because the input is upper-cased, so "basic" gives BASIC; an
     * unknown name gives NONE instead of throwing.
     */
    private static RequiredAuthType mapToRequiredAuthType(final String name) {
        return Arrays.stream(RequiredAuthType.values())
                .map(Enum::name)
                .filter(enumConstName -> enumConstName.equals(name.toUpperCase()))
                .findFirst()
                .map(RequiredAuthType::valueOf)
                .orElse(NONE);
    }
}
