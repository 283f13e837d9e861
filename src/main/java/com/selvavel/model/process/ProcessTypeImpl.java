/*
 * Process type identified only by a name string, with helpers that compare it against strings or
 * other types.
 */
package com.selvavel.model.process;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;

/**
 * A process type outside ProcessTypeValues, carrying the name it was read with.
 */
@EqualsAndHashCode
public class ProcessTypeImpl implements ProcessType {

    private final String name;

    public ProcessTypeImpl(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /**
     * Names are compared exactly, with case. A null argument returns false.
     */
    public boolean hasName(String name) {
        return name().equals(name);
    }

    public boolean hasNameOneOf(Collection<String> names) {
        // A null collection is replaced by an empty one, which yields false.
        return MoreObjects.firstNonNull(names, Collections.<String>emptyList()).contains(name());
    }

    public boolean equalsToOneOf(ProcessType... statuses) {
        // Null arguments are ignored. Any ProcessType whose name equals this one's matches,
        // whatever its class.
        return Stream.of(statuses).filter(Objects::nonNull).anyMatch(thatStatus -> thatStatus.name().equals(name()));
    }
}
