/*
 * Covers monitoring types: status-change events, the last pod state stored as an alarm fragment,
 * the JSON round trip of IndexMetadata, and which data type values apply to all collections. Each
 * test builds its objects directly and checks accessors, equality and conversions, with no state
 * shared between tests.
 */
package com.selvavel.model.application.microservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.JSONBase;
import com.selvavel.model.application.microservice.MonitoredApplicationStatus.Status;
import com.selvavel.model.application.microservice.event.MicroserviceStatusChanged;
import com.selvavel.model.application.microservice.event.NumberOfInstancesChanged;
import com.selvavel.model.event.Alarm;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.index.IndexMetadata;
import com.selvavel.model.pgretention.PGDataType;
import com.selvavel.model.retention.DataType;

import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class MicroserviceMonitoringTest {

    @Test
    void statusEventsNameTheApplicationAndCompareByContent() {
        MonitoredApplicationStatus down = new MonitoredApplicationStatus(Status.DOWN);
        MonitoredApplicationStatus up = new MonitoredApplicationStatus(Status.UP);
        // The two statuses are given in a fixed order; the equality checks below show that this
        // order matters.
        MicroserviceStatusChanged changed = new MicroserviceStatusChanged(new GId("5"), "t1", "management", down, up);

        assertThat(changed.getApplicationId()).isEqualTo(new GId("5"));
        // Equality ignores the application id: an event with id 6 equals the one with id 5 when
        // the other fields match. Statuses are compared by content, since fresh instances are
        // used.
        assertThat(changed).isEqualTo(new MicroserviceStatusChanged(new GId("6"), "t1", "management",
                new MonitoredApplicationStatus(Status.DOWN), new MonitoredApplicationStatus(Status.UP)));
        // Swapping the two statuses breaks equality.
        assertThat(changed).isNotEqualTo(new MicroserviceStatusChanged(new GId("5"), "t1", "management", up, down));
        assertThat(new NumberOfInstancesChanged(new GId("5"), "t1", "management", Status.UP).getApplicationId())
                .isEqualTo(new GId("5"));
    }

    @Test
    void podLastStateIsFoundInTheAlarmFragment() {
        // Exit code 137 is read back from the alarm below.
        PodLastState terminated = PodLastState.terminated(137, "OOMKilled", "Error", "s", "f");
        Alarm alarm = new Alarm();
        // The state is stored on the alarm as a map under the fragment name, and isIn looks for
        // that fragment.
        alarm.set(terminated.asMap(), PodLastState.MONITORED_APPLICATION_POD_STATE);

        assertThat(PodLastState.isIn(alarm)).isTrue();
        assertThat(PodLastState.isIn(new Alarm())).isFalse();
        // A null alarm gives false rather than an exception.
        assertThat(PodLastState.isIn(null)).isFalse();
        // get turns the stored map back into a PodLastState with the exit code intact.
        assertThat(alarm.get(PodLastState.MONITORED_APPLICATION_POD_STATE, PodLastState.class).getExitCode()).isEqualTo(137);
        // A running state's map holds only the state type and the start time.
        assertThat(PodLastState.running("t").asMap()).isEqualTo(Map.of("stateType", "RUNNING", "startedAt", "t"));
        assertThat(PodLastState.unknown().isUnknown()).isTrue();
    }

    @Test
    void indexMetadataSurvivesJson() {
        IndexMetadata index = new IndexMetadata();
        index.setId(new GId("9"));
        index.setTenant("t1");
        index.setCollection("events");
        index.setIndex("type_1");
        index.setEnabled(true);

        // After toJSON and fromJSON, equality holds and the GId is restored.
        IndexMetadata parsed = JSONBase.fromJSON(index.toJSON(), IndexMetadata.class);

        assertThat(parsed).isEqualTo(index);
        assertThat(parsed.getId()).isEqualTo(new GId("9"));
    }

    @Test
    void onlyAnyCoversAllCollections() {
        // In both enums, ANY is the only value for which isForAllCollections is true.
        assertThat(Stream.of(DataType.values()).filter(DataType::isForAllCollections)).containsExactly(DataType.ANY);
        assertThat(Stream.of(PGDataType.values()).filter(PGDataType::isForAllCollections)).containsExactly(PGDataType.ANY);
    }
}
