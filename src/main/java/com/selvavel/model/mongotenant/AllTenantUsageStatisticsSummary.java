/*
 * A usage-statistics record that carries request, device, alarm, event, inventory and measurement
 * counters, storage size, peak values, subscribed applications, a tenant and resource usage.
 * Values enter through the builder, which passes nullable Longs to the constructor. The
 * constructor turns null counters into 0 but keeps the peak values nullable. The application set
 * is held as one comma-joined string, which getSubscribedApplicationsSet splits back into a set.
 * JSON annotations keep the set accessors and the tenant out of output, and leave resources out
 * when it is null.
 */
package com.selvavel.model.mongotenant;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.svenson.JSONProperty;

/**
 * The no-argument path leaves every counter at 0 and subscribedApplications and tenant null, and
 * the set getter reads a null string as an empty set.
 */
@NoArgsConstructor
@Data
@ToString
public class AllTenantUsageStatisticsSummary {
    @Getter
    private long requestCount;
    @Getter
    private long deviceRequestCount;
    @Getter
    private long alarmsCreatedCount;
    @Getter
    private long alarmsUpdatedCount;
    @Getter
    private long eventsCreatedCount;
    @Getter
    private long eventsUpdatedCount;
    @Getter
    private long inventoriesCreatedCount;
    @Getter
    private long inventoriesUpdatedCount;
    @Getter
    private long measurementsCreatedCount;
    @Getter
    private long storageSize;
    @Getter
    private long deviceCount;
    @Getter
    private long deviceWithChildrenCount;

    @Getter
    private long deviceEndpointCount;

    /**
     * The Lombok getter and setter expose this raw joined string, so this is the form the
     * serializer sees.
     */
    private String subscribedApplications;
    private TenantDto tenant;

    /**
     * Boxed, unlike the counters above, so null marks a missing peak instead of being turned into
     * 0.
     */
    @Getter
    private Long peakStorageSize;
    @Getter
    private Long peakDeviceCount;
    @Getter
    private Long peakDeviceWithChildrenCount;

    /**
     * The annotation lands on the generated getter, so a null resources is left out of JSON rather
     * than written as null.
     */
    @Getter(onMethod = @__(@JSONProperty(ignoreIfNull = true)))
    private ResourceUsage resources;

    /**
     * The static method and builder class below use the names this annotation expects.
     */
    @Builder(builderMethodName = "allTenantUsageStatistics")
    public AllTenantUsageStatisticsSummary(
            Long requestCount,
            Long deviceRequestCount,
            Long storageSize,
            Set<String> subscribedApplications,
            Long deviceCount,
            Long deviceWithChildrenCount,
            Long deviceEndpointCount,
            Long peakStorageSize,
            Long peakDeviceCount,
            Long peakDeviceWithChildrenCount,
            Long alarmsCreatedCount,
            Long alarmsUpdatedCount,
            Long eventsCreatedCount,
            Long eventsUpdatedCount,
            Long inventoriesCreatedCount,
            Long inventoriesUpdatedCount,
            Long measurementsCreatedCount,
            ResourceUsage resources
    ) {
         this.requestCount = zeroOnNull(requestCount);
         this.deviceRequestCount = zeroOnNull(deviceRequestCount);

         this.alarmsCreatedCount = zeroOnNull(alarmsCreatedCount);
         this.alarmsUpdatedCount = zeroOnNull(alarmsUpdatedCount);
         this.eventsCreatedCount = zeroOnNull(eventsCreatedCount);
         this.eventsUpdatedCount = zeroOnNull(eventsUpdatedCount);
         this.inventoriesCreatedCount = zeroOnNull(inventoriesCreatedCount);
         this.inventoriesUpdatedCount = zeroOnNull(inventoriesUpdatedCount);
         this.measurementsCreatedCount = zeroOnNull(measurementsCreatedCount);

         // The same null-to-zero rule as zeroOnNull, written inline.
         this.storageSize = storageSize == null ? 0 : storageSize;
         this.deviceCount = deviceCount == null ? 0 : deviceCount;
         this.deviceWithChildrenCount = deviceWithChildrenCount == null ? 0 : deviceWithChildrenCount;

         this.deviceEndpointCount = deviceEndpointCount == null ? 0 : deviceEndpointCount;


        this.resources = resources;

        // A null set becomes an empty set and is stored as an empty string; the set {"a","b"} is
        // stored as "a,b" or "b,a", following the set's iteration order.
        setSubscribedApplicationsSet(subscribedApplications == null ? Collections.<String>emptySet() : subscribedApplications);


        // Copied unchanged, so a peak the builder never set stays null.
        this.peakStorageSize = peakStorageSize;
        this.peakDeviceCount = peakDeviceCount;
        this.peakDeviceWithChildrenCount = peakDeviceWithChildrenCount;
    }

    // Stored as a comma-separated string
    @JSONProperty(ignore = true)
    public void setSubscribedApplicationsSet(Set<String> applications) {
        // Guava rejects a null iterable or a null element here, which is why the constructor swaps
        // a null set for an empty one.
        this.subscribedApplications = FluentIterable.from(applications).join(Joiner.on(","));
    }

    @JSONProperty(ignore = true)
    public Set<String> getSubscribedApplicationsSet() {
        // Needed because "".split(",") returns one empty string, which would otherwise give the
        // set {""} instead of an empty set.
        if(Strings.isNullOrEmpty(subscribedApplications)) {
            return Collections.emptySet();
        }
        // The HashSet drops duplicates and order, so "a,b,a" reads back as {a,b}.
        return Sets.newHashSet(subscribedApplications.split(","));
    }

    /**
     * Written by hand so the ignore annotation sits on it; tenant can only be filled through the
     * generated setter.
     */
    @JSONProperty(ignore = true)
    public TenantDto getTenant() {
        return tenant;
    }

    private long zeroOnNull(Long input) {
        return input == null ? 0 : input;
    }


    public static AllTenantUsageStatisticsSummaryBuilder allTenantUsageStatistics() {
        return new AllTenantUsageStatisticsSummaryBuilder();
    }

    /**
     * Every field defaults to null, so unset counters reach the constructor as null and become 0.
     */
    public static class AllTenantUsageStatisticsSummaryBuilder {
        private Long requestCount;
        private Long deviceRequestCount;
        private Long storageSize;
        private Set<String> subscribedApplications;
        private Long deviceCount;
        private Long deviceWithChildrenCount;

        private Long deviceEndpointCount;

        private  Long peakStorageSize;
        private  Long peakDeviceCount;
        private  Long peakDeviceWithChildrenCount;

        private Long alarmsCreatedCount;
        private Long alarmsUpdatedCount;
        private Long eventsCreatedCount;
        private Long eventsUpdatedCount;
        private Long inventoriesCreatedCount;
        private Long inventoriesUpdatedCount;
        private Long measurementsCreatedCount;
        private ResourceUsage resources;


        /**
         * Arguments must follow the constructor's parameter order; most are Long, so two swapped
         * values still compile.
         */
        public AllTenantUsageStatisticsSummary build() {
            return new AllTenantUsageStatisticsSummary(requestCount, deviceRequestCount, storageSize, subscribedApplications,
                    deviceCount, deviceWithChildrenCount, deviceEndpointCount, peakStorageSize, peakDeviceCount, peakDeviceWithChildrenCount,
                    alarmsCreatedCount, alarmsUpdatedCount, eventsCreatedCount, eventsUpdatedCount, inventoriesCreatedCount, inventoriesUpdatedCount,
                    measurementsCreatedCount, resources);
        }
    }
}
