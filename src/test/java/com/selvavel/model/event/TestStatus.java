/*
 * Test-only AlarmStatus enum that the converter test resolves from a class-qualified name. Name
 * checks go by name() only.
 */
package com.selvavel.model.event;

import static com.google.common.base.MoreObjects.firstNonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

public enum TestStatus implements AlarmStatus {
	TEST(1);

	private final int ordinal;

	TestStatus(int ordinal) {
		this.ordinal = ordinal;
	}

	@Override
	public boolean hasName(String name) {
		return name().equals(name);
	}

	@Override
	public boolean hasNameOneOf(Collection<String> names) {
		// A null collection is treated as empty, so it yields false instead of throwing.
		return firstNonNull(names, Collections.<String> emptyList()).contains(name());
	}

	@Override
	public boolean equalsToOneOf(AlarmStatus... statuses) {
		// Null entries are skipped, and matching is by name, so a constant of another AlarmStatus
		// type with the name "TEST" also counts.
		return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
	}

	@Override
	public Integer getOrdinal() {
		return ordinal;
	}
}
