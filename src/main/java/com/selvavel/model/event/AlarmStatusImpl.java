/*
 * Alarm status that holds only a name; AlarmStatusConverter creates one when text matches neither
 * a built-in status nor an extensibility string. hasName, hasNameOneOf and equalsToOneOf compare
 * names with any AlarmStatus, while equals accepts only another AlarmStatusImpl.
 */
package com.selvavel.model.event;

import static com.google.common.base.MoreObjects.firstNonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * An alarm status known only by its text, for names that match no status enum.
 */
public class AlarmStatusImpl implements AlarmStatus {

	private final String name;

	public AlarmStatusImpl(String name) {
		this.name = name;
	}

	@Override
	public String name() {
		return name;
	}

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
		// Null entries are skipped; a built-in status with the same name counts as a match.
		return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
	}

	@Override
	public Integer getOrdinal() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AlarmStatusImpl && Objects.equals(name, ((AlarmStatusImpl) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
