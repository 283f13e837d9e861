/*
 * Maps a TenantUsageStatistics model record onto a new PGTenantUsageStatistics entity built from
 * its date-time, then copies the device, request, storage and application figures with one setter
 * each. The input must not be null, since its getters are called at once.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.mongotenant.TenantUsageStatistics;
import com.selvavel.model.tenant.PGTenantUsageStatistics;

@Deprecated
public final class PGTenantUsageStatisticConverter {
    private PGTenantUsageStatisticConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static PGTenantUsageStatistics from(TenantUsageStatistics tenantUsageStatistics) {
        // The date-time is the only constructor argument; every other figure is set afterwards.
        PGTenantUsageStatistics pgTenantUsageStatistics = new PGTenantUsageStatistics(tenantUsageStatistics.getDateTime());
        pgTenantUsageStatistics.setDeviceWithChildrenCount(tenantUsageStatistics.getDeviceWithChildrenCount());
        pgTenantUsageStatistics.setDeviceCount(tenantUsageStatistics.getDeviceCount());
        // The setter receives whatever getSubscribedApplications returns, while the reverse
        // converter reads getSubscribedApplicationsSet from the entity.
        pgTenantUsageStatistics.setSubscribedApplications(tenantUsageStatistics.getSubscribedApplications());
        pgTenantUsageStatistics.setRequestCount(tenantUsageStatistics.getRequestCount());
        pgTenantUsageStatistics.setDeviceRequestCount(tenantUsageStatistics.getDeviceRequestCount());
        pgTenantUsageStatistics.setStorageSize(tenantUsageStatistics.getStorageSize());
        return pgTenantUsageStatistics;
    }
}
