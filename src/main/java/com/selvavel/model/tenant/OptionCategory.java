/*
 * Names the categories that group tenant options, each mapped to the string stored as an option
 * key's category.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.option.OptionPK;

public enum OptionCategory {
    
	ACCESS_CONTROL("access.control"),
	FILES("files"),
	ALARM_TYPE_MAPPING("alarm.type.mapping"),
	PAYPAL("paypal"),
	MESSAGING("messaging"),
	APPLICATION("application"),
	TWO_FACTOR_AUTHENTICATION_CATEGORY("two-factor-authentication"),
	SUPPORT_USER("support-user"),
	STORAGE_LIMITATION("storage.limitation"),
	DATA_BROKER("dataBroker");
	
	/**
	 * Greedy first group splits at the last pipe, so "a|b|c" gives "a|b" and "c".
	 */
	public static final String ALARM_TYPE_MAPPING_VALUE_FORMAT = "(.*)\\|(.*)";
	public static final String SUPPORT_USER_NAME = "support-user";
	private final String name;

	/**
	 * Linear scan over every constant, so forName("files") gives FILES; an unknown name or null
	 * returns null.
	 */
	public static OptionCategory forName(String name) {
		for (OptionCategory category : values()) {
			if (category.getName().equals(name)) {
				return category;
			}
		}

		return null;
	}

	private OptionCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public OptionPK optionPk(String value) {
		return new OptionPK(name, value);
	}
}
