package com.selvavel.model.configuration;

import com.selvavel.model.DateTimeConverter;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * A connection to another instance: where and as whom to connect, its current and wanted status,
 * the filters that pick what is copied, and the sync requests waiting for it.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class Connector extends Configuration {

    private ConnectorStatus status;
    private ConnectorStatus destinationStatus;
    private String suspendReason;
    private String name;
    private String description;
    private String tenantId;
    private String instanceUrl;
    private String username;
    private String password;
    private DateTime lastSync;
    private List<ConnectorFilter> filters;
    private List<ConnectorSyncRequest> syncRequests;

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getLastSync() {
        return lastSync;
    }

    @JSONTypeHint(ConnectorFilter.class)
    public List<ConnectorFilter> getFilters() {
        return filters;
    }

    @JSONTypeHint(ConnectorSyncRequest.class)
    public List<ConnectorSyncRequest> getSyncRequests() {
        return syncRequests;
    }
}
