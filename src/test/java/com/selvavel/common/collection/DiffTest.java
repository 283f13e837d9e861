/*
 * Checks that Diff.of reports elements only in the second collection as ADD and elements only in
 * the first as REMOVE, and reads them per type or as Change entries.
 */
package com.selvavel.common.collection;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class DiffTest {

    @Test
    void addsAndRemovesBetweenTwoCollections() {
        // "b" is in both collections and produces no change, leaving ADD "c" and REMOVE "a".
        Diff<String> diff = Diff.of(Arrays.asList("a", "b"), Arrays.asList("b", "c"));

        assertThat(diff.ofType(Diff.Type.ADD)).containsExactly("c");
        assertThat(diff.ofType(Diff.Type.REMOVE)).containsExactly("a");
        assertThat(diff).containsExactlyInAnyOrder(Diff.Change.of(Diff.Type.ADD, "c"),
                Diff.Change.of(Diff.Type.REMOVE, "a"));
        // A null first collection counts as empty, so every element of the second is an ADD; equal
        // collections give an empty diff.
        assertThat(Diff.of(null, Collections.singleton("x")).ofType(Diff.Type.ADD)).containsExactly("x");
        assertThat(Diff.<String>of(Collections.singleton("x"), Collections.singleton("x")).isEmpty()).isTrue();
    }
}
