package com.selvavel.model.audit;

/**
 * Kinds of audit records; the value is the record's type.
 */
public enum AuditLogType {
	APPLICATION("Application"), GROUP("Group"), OPERATION("Operation"), USER("User");

	private final String value;

	AuditLogType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
