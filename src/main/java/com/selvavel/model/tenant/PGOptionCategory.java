/*
 * Enumerates option categories, each carrying the string name stored for it. forName finds a
 * category by exact, case-sensitive name through a linear scan and returns null when none matches.
 * optionPk pairs the category with a key name to form an option key.
 */
package com.selvavel.model.tenant;

@Deprecated
public enum PGOptionCategory {
    ACCESS_CONTROL("access.control"),
    FILES("files"),
    ALARM_TYPE_MAPPING("alarm.type.mapping"),
    PAYPAL("paypal"),
    MESSAGING("messaging"),
    APPLICATION("application"),
    TWO_FACTOR_AUTHENTICATION_CATEGORY("two-factor-authentication"),
    SUPPORT_USER("support-user"),

    /**
     * Category for all options that are associated to the storage limitations.
     */
    STORAGE_LIMITATION("storage.limitation"),

    DATA_BROKER("dataBroker");

    /**
     * The first group is greedy, so "a|b|c" splits into "a|b" and "c".
     */
    public static final String ALARM_TYPE_MAPPING_VALUE_FORMAT = "(.*)\\|(.*)";
    public static final String SUPPORT_USER_NAME = "support-user";

    public static PGOptionCategory forName(String name) {
        for (PGOptionCategory category : values()) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        return null;
    }

    private final String name;

    PGOptionCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PGOptionPK optionPk(String value) {
        return new PGOptionPK(this, value);
    }
}
