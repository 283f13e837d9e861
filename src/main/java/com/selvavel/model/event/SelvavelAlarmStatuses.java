/*
 * Gives the three built-in alarm statuses and matches them to text or to other AlarmStatus values
 * by exact, case-sensitive name.
 */
package com.selvavel.model.event;

import static com.google.common.base.MoreObjects.firstNonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Built-in alarm statuses.
 */
public enum SelvavelAlarmStatuses implements AlarmStatus {
	ACTIVE, ACKNOWLEDGED, CLEARED;

	@Override
	public boolean hasName(String name) {
		return name().equals(name);
	}

	@Override
	public boolean hasNameOneOf(Collection<String> names) {
		// A null collection counts as empty, so the result is false.
		return firstNonNull(names, Collections.<String> emptyList()).contains(name());
	}

	@Override
	public boolean equalsToOneOf(AlarmStatus... statuses) {
		// Null entries are skipped and matching is by name, so another AlarmStatus type named
		// CLEARED matches CLEARED here.
		return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
	}

	@Override
	public Integer getOrdinal() {
		return ordinal();
	}
}
