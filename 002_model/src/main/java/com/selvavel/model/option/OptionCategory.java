package com.selvavel.model.option;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;

import com.google.common.base.Optional;

/**
 * Each constant carries a string name, and forName looks categories up by that name rather than by
 * the constant name.
 */
public enum OptionCategory {

	ACCESS_CONTROL("access.control"),
	FILES("files"),
	ALARM_TYPE_MAPPING("alarm.type.mapping"),
	MESSAGING("messaging"),
	APPLICATION("application"),
	TWO_FACTOR_AUTHENTICATION_CATEGORY("two-factor-authentication"),
	SUPPORT_USER("support-user"),
	CONFIGURATION ("configuration"),
	PASSWORD ("password"),
	STORAGE_LIMITATION ("storage.limitation"),
	DATA_BROKER("dataBroker"),
	TOKEN_PUBLIC_KEY("token.publicKey"),
	MICROSERVICE_RUNTIME("microservice.runtime"),
	JWT("jwt"),
	/**
	 * Only CEP and APAMA set checkInParent to true.
	 */
	CEP("cep", true),
	APAMA("apama", true),
	OAUTH_INTERNAL("oauth.internal"),
	SSO("sso"),
	DEVICE_CONTROL("device-control");

	/**
	 * The first group is greedy, so the split happens at the last '|'. For example, "a|b|c" gives
	 * "a|b" and "c".
	 */
	public static final String ALARM_TYPE_MAPPING_VALUE_FORMAT = "(.*)\\|(.*)";
	public static final String SUPPORT_USER_NAME = "support-user";

	private final String name;
	
	private final boolean checkInParent;

	OptionCategory(String name) {
		this(name, false);
	}

	OptionCategory(String name, boolean checkInParent) {
		this.name = name;
		this.checkInParent = checkInParent;
	}

	public static Optional<OptionCategory> forName(String name) {
		if (name != null) {
			for (OptionCategory optionCategoriy : values()) {
				// The match ignores case. A null or unknown name gives absent.
				if (optionCategoriy.getName().equalsIgnoreCase(name)) {
					return of(optionCategoriy);
				}
			}
		}
		return absent();
	}
	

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
