/*
 * Describes a sync for one connector: what triggered it and which device groups and source devices
 * it covers, stored as id strings. When both sets are null, the sync covers all groups and
 * devices. The add methods merge ids into these sets. Equality ignores the connector id, and that
 * id is left out of JSON.
 */
package com.selvavel.model.configuration;

import com.selvavel.model.ID;
import com.selvavel.model.JSONBase;
import com.selvavel.model.idtype.GId;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * Carries information about target connector and list of endpoints (devices and/or device groups)
 * <p>
 * null, null indicates that the sync is for all devices and groups
 *
 */

@Data
@NoArgsConstructor
@EqualsAndHashCode(exclude = "connectorId")
public class ConnectorSyncRequest extends JSONBase {

    private ConnectorSyncTrigger triggeredBy;
    private GId connectorId;
    /**
     * Null here, rather than an empty set, means no limit on groups, as for sourceDevices.
     */
    private Set<String> deviceGroups;
    private Set<String> sourceDevices;

    @Builder(builderMethodName = "connectorSyncRequest")
    public ConnectorSyncRequest(GId connectorId, ConnectorSyncTrigger triggeredBy, Set<GId> deviceGroups, Set<GId> sourceDevices) {
        this.connectorId = connectorId;
        this.deviceGroups = fromManagedObjectIds(deviceGroups);
        this.triggeredBy = triggeredBy;
        this.sourceDevices = fromManagedObjectIds(sourceDevices);
    }

    @JSONProperty(ignore = true)
    public Set<GId> getDeviceGroupAndSourceIds() {
        if (deviceGroups == null && sourceDevices == null) {
            return null;
        }

        // If only one set is null it counts as empty, so groups {"1"} with no devices gives {GId
        // "1"}.
        Set<String> devices = MoreObjects.firstNonNull(sourceDevices, Collections.emptySet());
        Set<String> groups = MoreObjects.firstNonNull(deviceGroups, Collections.emptySet());

        // The union merges an id found in both sets into one entry.
        return Sets.union(devices, groups).stream()
                .map(GId.asGId())
                .collect(Collectors.toSet());
    }

    private static Set<String> fromManagedObjectIds(Set<GId> ids) {
        if (ids == null) {
            return null;
        }

        return ids.stream()
                .map(ID::asString)
                .collect(Collectors.toSet());
    }

    @JSONProperty(ignore = true)
    public boolean isForAllGroupsAndDevices() {
        return deviceGroups == null && sourceDevices == null;
    }

    public void setForAllGroupsAndDevices() {
        deviceGroups = null;
        sourceDevices = null;
    }

    public void addGroups(Set<String> toAdd) {
        // On an all-devices request deviceGroups is null, so it becomes exactly toAdd and the
        // request then covers only those groups.
        deviceGroups = unionPreventingNulls(deviceGroups, toAdd);
    }

    public void addSourceDevices(Set<String> toAdd) {
        sourceDevices = unionPreventingNulls(sourceDevices, toAdd);
    }

    private Set<String> unionPreventingNulls(Set<String> first, Set<String> second) {
        if (first == null) {
            // When one side is null the other set is returned itself, not copied; otherwise {"a"}
            // and {"b"} give a new set {"a","b"}.
            return second;
        }

        if (second == null) {
            return first;
        }

        return Sets.newHashSet(Sets.union(second, first));
    }

    @JSONProperty(ignore = true)
    public GId getConnectorId() {
        return connectorId;
    }

    /**
     * Null sets are left out of JSON, so both missing means all groups and devices.
     */
    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public Set<String> getDeviceGroups() {
        return deviceGroups;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public Set<String> getSourceDevices() {
        return sourceDevices;
    }
}
