package com.selvavel.model.event;

/**
 * Built-in severities, from the most to the least severe.
 */
public enum SelvavelSeverities implements Severity {
	CRITICAL, MAJOR, MINOR, WARNING;

	@Override
	public Integer getOrdinal() {
		return ordinal();
	}
}
