/*
 * Lists the option categories, each tied to a string name. forName resolves a name back to its
 * category, and optionPk pairs a category with a value to form an OptionPK key.
 */
package com.selvavel.model.option;

import com.google.common.base.Optional;

public enum OptionCategory {

    ACCESS_CONTROL("access.control"),
    FILES("files"),
    ALARM_TYPE_MAPPING("alarm.type.mapping"),
    MESSAGING("messaging"),
    APPLICATION("application"),
    TWO_FACTOR_AUTHENTICATION_CATEGORY("two-factor-authentication"),
    SUPPORT_USER("support-user"),
    CONFIGURATION("configuration"),
    PASSWORD("password"),
    STORAGE_LIMITATION("storage.limitation"),
    DATA_BROKER("dataBroker"),
    TOKEN_PUBLIC_KEY("token.publicKey"),
    MICROSERVICE_RUNTIME("microservice.runtime"),
    JWT("jwt"),
    CEP("cep", true),
    APAMA("apama", true),
    OAUTH_INTERNAL("oauth.internal"),
    SSO("sso"),
    DEVICE_CONTROL("device-control"),
    MQTT("mqtt");

    /**
     * Scans the constants in declaration order and returns the first whose name matches, ignoring
     * case. A null or unknown name gives Optional.absent().
     */
    public static Optional<OptionCategory> forName(String name) {
        if (name != null) {
            for (OptionCategory category : values()) {
                if (category.getName().equalsIgnoreCase(name)) {
                    return Optional.of(category);
                }
            }
        }
        return Optional.absent();
    }

    private final String name;
    private final boolean checkInParent;

    /**
     * Constants declared with only a name get checkInParent false; only CEP and APAMA set it true.
     */
    OptionCategory(String name) {
        this(name, false);
    }

    OptionCategory(String name, boolean checkInParent) {
        this.name = name;
        this.checkInParent = checkInParent;
    }

    /**
     * The pattern has two capture groups around a literal pipe. The first group is greedy, so
     * "a|b|c" splits into "a|b" and "c".
     */
    public static final String ALARM_TYPE_MAPPING_VALUE_FORMAT = "(.*)\\|(.*)";

    public static final String SUPPORT_USER_NAME = "support-user";

    public OptionPK optionPk(String value) {
        return new OptionPK(this, value);
    }

    public String getName() {
        return name;
    }

    public boolean isCheckInParent() {
        return checkInParent;
    }

}
