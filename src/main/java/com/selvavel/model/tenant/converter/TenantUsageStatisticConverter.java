/*
 * Builds a TenantUsageStatistics model from a PGTenantUsageStatistics entity and the given source
 * id, copying the counters, the subscribed applications as a set and the day. The entity must not
 * be null, and tenantMO is passed through unchanged as the source.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.idtype.GId;
import com.selvavel.model.mongotenant.TenantUsageStatistics;
import com.selvavel.model.tenant.PGTenantUsageStatistics;

@Deprecated
public final class TenantUsageStatisticConverter {
    private TenantUsageStatisticConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static TenantUsageStatistics from(PGTenantUsageStatistics pgTenantUsageStatistics, GId tenantMO) {
        // The day comes from getDay, whereas the reverse converter builds the entity from the
        // model's getDateTime.
        return TenantUsageStatistics.tenantUsageStatistics()
                .deviceWithChildrenCount(pgTenantUsageStatistics.getDeviceWithChildrenCount())
                .deviceCount(pgTenantUsageStatistics.getDeviceCount())
                .subscribedApplications(pgTenantUsageStatistics.getSubscribedApplicationsSet())
                .requestCount(pgTenantUsageStatistics.getRequestCount())
                .deviceRequestCount(pgTenantUsageStatistics.getDeviceRequestCount())
                .storageSize(pgTenantUsageStatistics.getStorageSize()).day(pgTenantUsageStatistics.getDay())
                .source(tenantMO).build();
    }
}
