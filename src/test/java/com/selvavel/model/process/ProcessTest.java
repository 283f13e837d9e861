/*
 * Checks that process states and types survive conversion to and from JSON. Built-in values come
 * back as the very same constants, and an enum state declared elsewhere comes back as itself. An
 * unknown name becomes a free-form value equal to one built from that name. The second test writes
 * a process to JSON, inspects the resulting map of fields, and parses it back as a process.
 */
package com.selvavel.model.process;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.JSONBase;

import java.util.Arrays;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class ProcessTest {

    /**
     * A state enum outside the built-in values, used to show that the converter restores such
     * constants by identity.
     */
    enum ForeignState implements ProcessState {
        PAUSED;

        public boolean hasName(String name) {
            return name().equals(name);
        }

        public boolean hasNameOneOf(java.util.Collection<String> names) {
            return names.contains(name());
        }

        public boolean equalsToOneOf(ProcessState... states) {
            return Arrays.asList(states).contains(this);
        }
    }

    @Test
    void statesAndTypesReadBackAsBuiltInForeignOrFreeForm() {
        ProcessStateConverter states = new ProcessStateConverter();
        ProcessTypeConverter types = new ProcessTypeConverter();

        // A built-in name maps back to the existing constant, not to a new object.
        assertThat(states.fromJSON(states.toJSON(ProcessStateValues.DONE))).isSameAs(ProcessStateValues.DONE);
        assertThat(states.fromJSON(states.toJSON(ForeignState.PAUSED))).isSameAs(ForeignState.PAUSED);
        // An unknown name is kept as a free-form state rather than rejected, and it writes back as
        // the bare name.
        ProcessState waiting = (ProcessState) states.fromJSON("WAITING");
        assertThat(waiting).isEqualTo(new ProcessStateImpl("WAITING"));
        assertThat(states.toJSON(waiting)).isEqualTo("WAITING");
        // A null name collection gives false rather than throwing.
        assertThat(waiting.hasNameOneOf(null)).isFalse();
        // A null among the candidates is tolerated, and a built-in state equals a free-form state
        // of the same name.
        assertThat(ProcessStateValues.DONE.equalsToOneOf(null, new ProcessStateImpl("DONE"))).isTrue();

        ProcessType cleanup = (ProcessType) types.fromJSON("CLEANUP");
        assertThat(cleanup.hasName("CLEANUP")).isTrue();
        assertThat(cleanup.equalsToOneOf(ProcessTypeValues.RETENTION, new ProcessTypeImpl("CLEANUP"))).isTrue();
        // Types follow the same rule: a known name yields the constant itself.
        assertThat(types.fromJSON("RETENTION")).isSameAs(ProcessTypeValues.RETENTION);
    }

    @Test
    void processWritesItsSourceStateAndTimes() {
        DateTime created = new DateTime(2022, 1, 2, 3, 4, DateTimeZone.UTC);
        Process process = new Process(new ProcessSource(ProcessTypeValues.BULK_OPERATION, "5"), created, "node-1");
        process.setState(ProcessStateValues.IN_PROGRESS);

        // The JSON is read back as a plain map, so the checks see the property names as written.
        Map<?, ?> json = JSONBase.fromJSON(process.toJSON(), Map.class);

        assertThat(json.get("state")).isEqualTo("IN_PROGRESS");
        assertThat(json.get("nodeId")).isEqualTo("node-1");
        // The source is written as a nested object holding type and id.
        assertThat(json.get("source")).isEqualTo(Map.of("type", "BULK_OPERATION", "id", "5"));
        // No update time was set, so the property is left out entirely instead of being written as
        // null.
        assertThat(json.containsKey("updateTime")).isFalse();
        // Compared in milliseconds, so only the instant has to match, not the zone.
        assertThat(new DateTime(json.get("creationTime")).getMillis()).isEqualTo(created.getMillis());
        assertThat(JSONBase.fromJSON(process.toJSON(), Process.class).getSource()).isEqualTo(process.getSource());
    }
}
