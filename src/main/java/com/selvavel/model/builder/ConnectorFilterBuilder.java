/*
 * Collects ConnectorFilter settings in plain fields and copies them into a new ConnectorFilter on
 * build. The three list setters accumulate across calls and create their list on first use, while
 * the id and type setters replace the earlier value. build turns API enums into their symbol
 * strings. It leaves the filter's list properties untouched when nothing was added to them.
 */
package com.selvavel.model.builder;

import com.selvavel.model.configuration.ConnectorApi;
import com.selvavel.model.configuration.ConnectorFilter;
import com.selvavel.model.idtype.GId;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectorFilterBuilder {
	
	/**
	 * Stays null until a with method adds to it; build tests for null to know whether to set the
	 * list.
	 */
	private List<ConnectorApi> apis;
	private List<String> fragmentsToCopy;
	private List<String> fragmentsToFilter;
	private GId sourceId;
	private String typeFilter;
	private GId deviceGroupId;


	public static ConnectorFilterBuilder aConnectorFilter() {
		return new ConnectorFilterBuilder();
	}

	public static ConnectorFilterBuilder aConnectorFilter(ConnectorApi... apis) {
		return new ConnectorFilterBuilder().withApis(apis);
	}

	/**
	 * Adds ConnectorApi.ALL to any APIs already added; it does not clear them.
	 */
	public ConnectorFilterBuilder withAllApis() {
		return withApis(ConnectorApi.ALL);
	}
	
	public ConnectorFilterBuilder withApis(ConnectorApi... apis) {
		// Calling withApis(A) and then withApis(B) leaves the list as A, B, and duplicates are
		// kept.
		this.apis = MoreObjects.firstNonNull(this.apis, new ArrayList<ConnectorApi>());
		this.apis.addAll(Arrays.asList(apis));
		return this;
	}
	
	public ConnectorFilterBuilder withFragmentsToCopy(String... fragments) {
		this.fragmentsToCopy = MoreObjects.firstNonNull(this.fragmentsToCopy, new ArrayList<String>());
		this.fragmentsToCopy.addAll(Arrays.asList(fragments));
		return this;
	}

	public ConnectorFilterBuilder withFragmentsToFilter(String... fragments) {
		this.fragmentsToFilter = MoreObjects.firstNonNull(this.fragmentsToFilter, new ArrayList<String>());
		this.fragmentsToFilter.addAll(Arrays.asList(fragments));
		return this;
	}
	
	public ConnectorFilterBuilder withSourceId(GId sourceId) {
		this.sourceId = sourceId;
		return this;
	}

	/**
	 * Converts the string with GId.asGId and defers to the GId overload.
	 */
	public ConnectorFilterBuilder withSourceId(String sourceId) {
		return withSourceId(GId.asGId(sourceId));
	}

	public ConnectorFilterBuilder withTypeFilter(String type) {
		this.typeFilter = type;
		return this;
	}
	
	public ConnectorFilterBuilder withDeviceGroupId(GId deviceGroupId) {
		this.deviceGroupId = deviceGroupId;
		return this;
	}

	public ConnectorFilterBuilder withDeviceGroupId(String deviceGroupId) {
		return withDeviceGroupId(GId.asGId(deviceGroupId));
	}

	public ConnectorFilter build() {
		ConnectorFilter connectorFilter = new ConnectorFilter();
		// Both ids and the type filter are set even when null.
		connectorFilter.setDeviceGroupId(deviceGroupId);
		connectorFilter.setSourceId(sourceId);
		
		if (apis != null) {
			List<String> newApis = new ArrayList<String>();
			for (ConnectorApi connectorApi : apis) {
				// Each enum becomes its symbol, keeping the order.
				newApis.add(connectorApi.getSymbol());
			}
			connectorFilter.setApis(newApis);
		}
		
		if (fragmentsToCopy != null) {
			connectorFilter.setFragmentsToCopy(fragmentsToCopy);
		}
		
		if (fragmentsToFilter != null) {
			connectorFilter.setFragmentsToFilter(fragmentsToFilter);
		}
		
		connectorFilter.setTypeFilter(typeFilter);
		
		return connectorFilter;
	}
	
}
