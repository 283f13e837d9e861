/*
 * Builds Connector objects on top of the configuration builder, adding connector fields plus
 * filter and sync request lists. The overrides cast the parent's result back to ConnectorBuilder,
 * which holds because the parent setters return this. The list setters accept either finished
 * objects or builders. Builders are built at once, in argument order, and each call passes a new
 * list rather than adding to an earlier one.
 */
package com.selvavel.model.builder;

import com.selvavel.model.ID;
import com.selvavel.model.configuration.Connector;
import com.selvavel.model.configuration.ConnectorFilter;
import com.selvavel.model.configuration.ConnectorStatus;
import com.selvavel.model.configuration.ConnectorSyncRequest;
import com.selvavel.model.idtype.GId;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ConnectorBuilder extends ConfigurationBuilder {

	public static ConnectorBuilder aConnector() {
		return new ConnectorBuilder();
	}

	/**
	 * Presets status to ConnectorStatus.ACTIVE on a fresh builder.
	 */
	public static ConnectorBuilder anActiveConnector() {
		return new ConnectorBuilder().withStatus(ConnectorStatus.ACTIVE);
	}

	@Override
	public ConnectorBuilder withGId(Object id) {
		return (ConnectorBuilder) super.withGId(id);
	}

	@Override
	public ConnectorBuilder withID(ID id) {
	    return (ConnectorBuilder) super.withID(id);
	}

	@Override
	public ConnectorBuilder withID(IDBuilder id) {
	    return (ConnectorBuilder) super.withID(id);
	}

	/**
	 * Converts the string with GId.asGId and passes the result to the parent's withID.
	 */
	public ConnectorBuilder withID(String id) {
	    return (ConnectorBuilder) super.withID(GId.asGId(id));
	}
	
	public ConnectorBuilder withStatus(ConnectorStatus status) {
		setFieldValue("status", status);
		return this;
	}
	
	public ConnectorBuilder withSuspendReason(String suspendReason) {
		setFieldValue("suspendReason", suspendReason);
		return this;
	}

    /**
     * Stored in a field separate from status, so the two can be set independently.
     */
    public ConnectorBuilder withDestinationStatus(ConnectorStatus destinationStatus) {
        setFieldValue("destinationStatus", destinationStatus);
        return this;
    }

	
	public ConnectorBuilder withName(String name) {
		setFieldValue("name", name);
		return this;
	}
	
	public ConnectorBuilder withDescription(String desciption) {
		setFieldValue("description", desciption);
		return this;
	}
	
	public ConnectorBuilder withTenantId(String tenantId) {
		setFieldValue("tenantId", tenantId);
		return this;
	}
	
	public ConnectorBuilder withInstanceUrl(String instanceUrl) {
		setFieldValue("instanceUrl", instanceUrl);
		return this;
	}
	
	public ConnectorBuilder withUsername(String username) {
		setFieldValue("username", username);
		return this;
	}
	
	public ConnectorBuilder withPassword(String password) {
		setFieldValue("password", password);
		return this;
	}
	
	public ConnectorBuilder withLastSync(DateTime lastSync) {
		setFieldValue("lastSync", lastSync);
		return this;
	}
	
	/**
	 * Lists.newArrayList puts the varargs into a new ArrayList; calling with no arguments yields
	 * an empty list.
	 */
	public ConnectorBuilder withFilters(ConnectorFilter... filters) {
		setFieldValue("filters", Lists.newArrayList(filters));
		return this;
	}

	/**
	 * Calls build on each filter builder now, in argument order; a null element throws
	 * NullPointerException.
	 */
	public ConnectorBuilder withFilters(ConnectorFilterBuilder... filterBuilders) {
		List<ConnectorFilter> filters = new ArrayList<ConnectorFilter>();
		for (ConnectorFilterBuilder filterBuilder : filterBuilders) {
			filters.add(filterBuilder.build());
		}
		setFieldValue("filters", filters);
		return this;
	}

	/**
	 * Stored under the field name syncRequests, not requests.
	 */
	public ConnectorBuilder withRequests(ConnectorSyncRequest... requests) {
		setFieldValue("syncRequests", Lists.newArrayList(requests));
		return this;
	}

	/**
	 * Follows the same pattern as the builder overload of withFilters, building each sync request
	 * in order.
	 */
	public ConnectorBuilder withRequests(ConnectorSyncRequest.ConnectorSyncRequestBuilder... requestsBuilders) {
		List<ConnectorSyncRequest> requests = new ArrayList<ConnectorSyncRequest>();
		for (ConnectorSyncRequest.ConnectorSyncRequestBuilder requestBuilder : requestsBuilders) {
			requests.add(requestBuilder.build());
		}
		setFieldValue("syncRequests", requests);
		return this;
	}
	
	@Override
	protected Connector createDomainObject() {
		return new Connector();
	}
	
	@Override
	public Connector build() {
		return (Connector) super.build();
	}
}
