/*
 * Process state identified only by a name string, with helpers that test that name against strings
 * or other states.
 */
package com.selvavel.model.process;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;

/**
 * A process state outside ProcessStateValues, carrying the name it was read with.
 */
@EqualsAndHashCode
public class ProcessStateImpl implements ProcessState {

	private final String name;

	public ProcessStateImpl(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	/**
	 * The comparison is case-sensitive, and a null argument gives false.
	 */
	public boolean hasName(String name) {
		return name().equals(name);
	}

	public boolean hasNameOneOf(Collection<String> names) {
		// A null collection counts as empty, so the result is false.
		return MoreObjects.firstNonNull(names, Collections.<String>emptyList()).contains(name());
	}

	public boolean equalsToOneOf(ProcessState... statuses) {
		// Null entries are skipped. A match needs only an equal name, so any ProcessState class
		// counts.
		return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
	}
}
