/*
 * Covers how a connector sync request moves between the all-endpoints state and explicit ids. It
 * also covers symbol lookup on ConnectorApi and a JSON round trip of a fully built connector.
 */
package com.selvavel.model.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.JSONBase;
import com.selvavel.model.builder.ConnectorBuilder;
import com.selvavel.model.builder.ConnectorFilterBuilder;
import com.selvavel.model.idtype.GId;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class ConnectorTest {

    @Test
    void syncRequestNarrowsFromAllToTheGivenEndpoints() {
        ConnectorSyncRequest request = ConnectorSyncRequest.connectorSyncRequest().connectorId(GId.asGId("1")).build();
        // A request built with only a connector id targets everything and holds no ids at all:
        // null, not an empty set.
        assertThat(request.isForAllGroupsAndDevices()).isTrue();
        assertThat(request.getDeviceGroupAndSourceIds()).isNull();

        request.addGroups(Sets.newHashSet("10"));
        request.addSourceDevices(ImmutableSet.of("20"));
        // Calls to addGroups accumulate, so group 11 joins 10 instead of replacing it.
        request.addGroups(ImmutableSet.of("11"));

        assertThat(request.getDeviceGroups()).containsExactlyInAnyOrder("10", "11");
        // The combined id set merges groups and source devices, so three adds give three GIds.
        assertThat(request.getDeviceGroupAndSourceIds())
                .containsExactlyInAnyOrder(GId.asGId("10"), GId.asGId("11"), GId.asGId("20"));
        // Resetting discards the explicit ids, so the request targets everything again.
        request.setForAllGroupsAndDevices();
        assertThat(request.isForAllGroupsAndDevices()).isTrue();
        // Lookup trims surrounding spaces and matches the enum name, and an unknown symbol gives
        // null rather than an exception.
        assertThat(ConnectorApi.forSymbol(" MANAGED_OBJECT ")).isEqualTo(ConnectorApi.MANAGED_OBJECT);
        assertThat(ConnectorApi.forSymbol("nothing")).isNull();
        assertThat(ConnectorApi.getSymbols()).contains("*", "managedObjectDevice");
    }

    @Test
    void builtConnectorSurvivesJson() {
        Connector connector = ConnectorBuilder.anActiveConnector().withID("5").withName("remote")
                .withLastSync(new DateTime(2023, 5, 6, 7, 8, DateTimeZone.UTC))
                .withFilters(ConnectorFilterBuilder.aConnectorFilter(ConnectorApi.ALARM, ConnectorApi.EVENT)
                        .withSourceId("30").withFragmentsToCopy("temperature"))
                .withRequests(ConnectorSyncRequest.connectorSyncRequest().triggeredBy(ConnectorSyncTrigger.UPDATE)
                        .sourceDevices(ImmutableSet.of(GId.asGId("30"))))
                .build();

        assertThat(connector.getStatus()).isEqualTo(ConnectorStatus.ACTIVE);
        // Filter APIs come back as their lower-case symbols, in the order given to the builder.
        assertThat(connector.getFilters().get(0).getApis()).containsExactly("alarm", "event");
        // Serialising to JSON and parsing back must yield an equal connector, including the last
        // sync time, filters and requests.
        assertThat(JSONBase.fromJSON(connector.toJSON(), Connector.class)).isEqualTo(connector);
    }
}
