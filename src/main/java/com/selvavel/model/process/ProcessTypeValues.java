/*
 * Built-in process types. Each comparison is by name() string, so a constant also matches any
 * other ProcessType that reports the same name.
 */
package com.selvavel.model.process;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

public enum ProcessTypeValues implements ProcessType {
    BULK_OPERATION,
    MICROSERVICE_CLEANUP,
    INDEX_CREATION,
    RETENTION,
    INVENTORY_HIERARCHY_CALCULATION;
    public boolean hasName(String name) {
        return name().equals(name);
    }

    /**
     * A null collection counts as empty, so the result is false.
     */
    public boolean hasNameOneOf(Collection<String> names) {
        return MoreObjects.firstNonNull(names, Collections.<String>emptyList()).contains(name());
    }

    /**
     * Null entries are ignored. For example, INDEX_CREATION.equalsToOneOf(null, INDEX_CREATION) is
     * true.
     */
    public boolean equalsToOneOf(ProcessType... statuses) {
        return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
    }
}
