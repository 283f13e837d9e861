/*
 * Checks that managed-object updates list every fragment they touch under "_fragments". The rule
 * holds whether the update is built by the builder or filled through put methods. It also checks
 * that a measurement update keeps its keys in insertion order.
 */
package com.selvavel.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.idtype.GId;
import com.selvavel.model.measurement.MeasurementUpdate;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ManagedObjectUpdateTest {

    @Test
    void builderRegistersTouchedFragmentsAndKeepsWrittenOnes() {
        ManagedObjectUpdate.ManagedObjectUpdateBuilder builder = ManagedObjectUpdate.builder().id(GId.asGId("7"));
        assertThat(builder.isEmpty()).isTrue();

        // Each touched path adds its first segment to "_fragments": "position.lat" gives
        // "position", plus "counter" and "tags". Two addToSet calls on "tags" append, giving x, y,
        // z.
        ManagedObjectUpdate update = builder
                .update("position.lat", 1)
                .increment("counter", 2)
                .addToSet("tags", Arrays.asList("x", "y"))
                .addToSet("tags", "z")
                .removeFromSet("_fragments", "position")
                .build();

        assertThat(update.getId()).isEqualTo(GId.asGId("7"));
        assertThat(update.getUpdate("position.lat")).isEqualTo(1);
        assertThat(update.getIncrement("counter")).isEqualTo(2);
        assertThat(update.getAddToSet("tags")).isEqualTo(Arrays.asList("x", "y", "z"));
        assertThat((Iterable<Object>) update.getAddToSet("_fragments")).containsExactlyInAnyOrder("position", "counter", "tags");
        // Removing a fragment that this update writes is dropped.
        assertThat(update.getRemoveFromSetKeySet()).isEmpty();
    }

    @Test
    void putMethodsRegisterFragmentsOnTheUpdate() {
        // putUpdates on "a.b.c" registers only the first segment, "a".
        ManagedObjectUpdate update = new ManagedObjectUpdate(GId.asGId("7"));
        update.putUpdates("a.b.c", "v");
        update.putIncrements("count", 1);

        assertThat((Iterable<Object>) update.getAddToSet("_fragments")).containsExactlyInAnyOrder("a", "count");
        assertThat(update.isExecutableInBulk()).isTrue();

        // An update built with "_fragments" already set keeps "x" and gains "a" from the later
        // put.
        ManagedObjectUpdate built = ManagedObjectUpdate.builder().addToSet("_fragments", "x").build();
        built.putUpdates("a", 1);
        assertThat((Iterable<Object>) built.getAddToSet("_fragments")).containsExactlyInAnyOrder("x", "a");

        MeasurementUpdate measurementUpdate = new MeasurementUpdate();
        measurementUpdate.putUpdates("b", 1);
        measurementUpdate.putUpdates("a", 2);
        measurementUpdate.putUpdates("b", 3);
        // Keys keep the order of their first put, "b" then "a", while a repeated key takes the
        // last value, 3.
        assertThat(measurementUpdate.getUpdateKeySet()).containsExactly("b", "a");
        assertThat(measurementUpdate.getUpdate("b")).isEqualTo(3);
    }
}
