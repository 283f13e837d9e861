/*
 * Parses BASIC or OAUTH2 by exact name; empty or null text gives null.
 */
package com.selvavel.model.user;

import org.apache.commons.lang3.StringUtils;

public enum UserOrigin {
	BASIC, OAUTH2;

	public static final UserOrigin fromString(String value) {
		return StringUtils.isNotEmpty(value) ? valueOf(value) : null;
	}
}
