/*
 * Built-in process states. Each comparison is by name() string, so a constant matches any
 * ProcessState with the same name, not only itself.
 */
package com.selvavel.model.process;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

public enum ProcessStateValues implements ProcessState {

    IN_PROGRESS,
    INTERRUPTED,
    DONE;

	public boolean hasName(String name) {
        return name().equals(name);
    }

	public boolean hasNameOneOf(Collection<String> names) {
        // A null collection is treated as empty and gives false.
        return MoreObjects.firstNonNull(names, Collections.<String>emptyList()).contains(name());
    }

	public boolean equalsToOneOf(ProcessState... statuses) {
		// Null entries are skipped. A state matches when its name() equals this constant's name.
		return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
	}
}
