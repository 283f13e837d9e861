/*
 * Holds one tenant's usage figures for a single UTC day as a Measurement whose id is built from
 * its source and day. Instances come from the constructor, usually through the nested builder
 * returned by tenantUsageStatistics() or toBuilder(). The constructor turns null per-tenant
 * counters into zero but keeps null aggregate totals, and the increment methods later start those
 * from zero. setSource and setDateTime both rebuild the id, so whichever runs last decides it.
 * Subscribed applications are stored as one comma-joined string, with a set view offered for
 * callers.
 */
package com.selvavel.model.mongotenant;

import com.selvavel.model.ID;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.measurement.Measurement;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.svenson.JSONProperty;

/**
 * Lombok generates getters and setters for the fields below; with callSuper=false, equality
 * ignores the inherited Measurement fields such as source, time and id.
 */
@Data
@EqualsAndHashCode(callSuper=false)
@NoArgsConstructor
public class TenantUsageStatistics extends Measurement {

    public static final String MEASUREMENT_TYPE = "c8y_TenantUsageStatisticsMeasurement";

    public static final String MEASUREMENT_FRAGMENT_NAME = "statistics";

    /**
     * Used both to join and to split, so an application name that contains a comma comes back as
     * two names.
     */
    static final String SUBSCRIBED_APPLICATIONS_SEPARATOR = ",";

    /**
     * Prints only the date part, as eight digits (year, month, day) in UTC, so any time of day
     * gives the same id suffix.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = ISODateTimeFormat.basicDate().withChronology(DateTimeUtils.chronologyUTC());

    private long requestCount;

    private long deviceRequestCount;

    private long alarmsCreatedCount;

    private long alarmsUpdatedCount;

    private long eventsCreatedCount;

    private long eventsUpdatedCount;

    private long inventoriesCreatedCount;

    private long inventoriesUpdatedCount;

    private long measurementsCreatedCount;

    private long storageSize;

    private long deviceCount;

    private long deviceWithChildrenCount;

    private long deviceEndpointCount;

    /**
     * Comma-joined form of the application set; this string, not the set, is the persisted
     * representation.
     */
    private String subscribedApplications;

    private TenantDto tenant;

    /**
     * The aggregate totals are boxed so that null can mean "never aggregated", unlike the
     * primitive counters above.
     */
    private Long aggregateDeviceCount;

    private Long aggregateDeviceEndpointCount;

    private Long aggregateDeviceRequestCount;

    private Long aggregateDeviceWithChildrenCount;

    private Long aggregateRequestCount;

    private Long aggregateStorageSize;

	private ResourceUsage resources;
	
    /**
     * Created lazily by incrementAggregateResources when still null.
     */
    private ResourceUsage aggregateResources;

    /**
     * Every argument may be null; the primitive counters become 0 and the aggregates stay null.
     */
    public TenantUsageStatistics(ID source, DateTime day, Long requestCount, Long deviceRequestCount, Long storageSize,
            Set<String> subscribedApplications, Long deviceCount, Long deviceWithChildrenCount, Long deviceEndpointCount, Long alarmsCreatedCount,
            Long alarmsUpdatedCount, Long eventsCreatedCount, Long eventsUpdatedCount, Long inventoriesCreatedCount,
            Long inventoriesUpdatedCount, Long measurementsCreatedCount, Long aggregateDeviceCount, Long aggregateDeviceEndpointCount, Long aggregateDeviceRequestCount,
            Long aggregateDeviceWithChildrenCount, Long aggregateRequestCount, Long aggregateStorageSize, ResourceUsage resources, ResourceUsage aggregateResources) {
        // Order matters: setSource computes an id before any day is set, and setDateTime then
        // recomputes it with both parts, so the final id is correct only because the day comes
        // second.
        setSource(source);
        setDateTime(day);
        setType(MEASUREMENT_TYPE);
        this.requestCount = zeroOnNull(requestCount);
        this.deviceRequestCount = zeroOnNull(deviceRequestCount);
        this.alarmsCreatedCount = zeroOnNull(alarmsCreatedCount);
        this.alarmsUpdatedCount = zeroOnNull(alarmsUpdatedCount);
        this.eventsCreatedCount = zeroOnNull(eventsCreatedCount);
        this.eventsUpdatedCount = zeroOnNull(eventsUpdatedCount);
        this.inventoriesCreatedCount = zeroOnNull(inventoriesCreatedCount);
        this.inventoriesUpdatedCount = zeroOnNull(inventoriesUpdatedCount);
        this.measurementsCreatedCount = zeroOnNull(measurementsCreatedCount);
        // Same null-to-zero rule as zeroOnNull, written inline.
        this.storageSize = storageSize == null ? 0 : storageSize;
        this.deviceCount = deviceCount == null ? 0 : deviceCount;
        this.deviceWithChildrenCount = deviceWithChildrenCount == null ? 0 : deviceWithChildrenCount;
        this.deviceEndpointCount = deviceEndpointCount == null ? 0 : deviceEndpointCount;
        // A null set becomes an empty set, which joins to the empty string and reads back as an
        // empty set.
        this.setSubscribedApplicationsSet(subscribedApplications == null ? Collections.emptySet() : subscribedApplications);
        this.aggregateDeviceCount = aggregateDeviceCount;
        this.aggregateDeviceEndpointCount = aggregateDeviceEndpointCount;
        this.aggregateDeviceRequestCount = aggregateDeviceRequestCount;
        this.aggregateDeviceWithChildrenCount = aggregateDeviceWithChildrenCount;
        this.aggregateRequestCount = aggregateRequestCount;
        this.aggregateStorageSize = aggregateStorageSize;
        this.resources = resources;
		this.aggregateResources = aggregateResources;
    }

    /**
     * Overrides the inherited setter so that the id always follows the source; the id suffix uses
     * whatever day is currently stored.
     */
    public void setSource(ID source) {
        super.setSource(source);
        setId(idFrom(source, this.getDateTime()));
    }

    /**
     * The UTC chronology check runs before anything is stored, so a rejected day leaves both the
     * time and the id unchanged.
     */
    public void setDateTime(DateTime day) {
        DateTimeUtils.checkChronologyUTC(day);
        // The stored time is truncated to the start of the day, so two instants on the same UTC
        // day compare equal here.
        super.setDateTime(DateTimeUtils.beginningOfDay(day));
        // Uses the raw day instead of the truncated one; the date-only formatter prints the same
        // digits for both.
        this.setId(idFrom(this.getSource(), day));
    }

    @JSONProperty(ignore = true)
    public void setSubscribedApplicationsSet(Set<String> applications) {
        // Joins in the set's iteration order; for a HashSet that order is unspecified, so equal
        // sets can give different strings. Guava's Joiner throws on a null element.
        this.subscribedApplications = FluentIterable.from(applications).join(Joiner.on(SUBSCRIBED_APPLICATIONS_SEPARATOR));
    }

    @JSONProperty(ignore = true)
    public Set<String> getSubscribedApplicationsSet() {
        // Null and empty strings both mean no applications, which avoids splitting "" into a set
        // holding one empty name.
        if (Strings.isNullOrEmpty(subscribedApplications)) {
            return Collections.emptySet();
        }
        // Returns a new mutable set each call; changing it does not change this object. Duplicates
        // collapse and the original order is lost.
        return Sets.newHashSet(this.subscribedApplications.split(SUBSCRIBED_APPLICATIONS_SEPARATOR));
    }

    /**
     * Overrides the Lombok getter only to keep the tenant out of JSON output.
     */
    @JSONProperty(ignore = true)
    public TenantDto getTenant() {
        return tenant;
    }

    /**
     * A null total counts as zero, so for example null, then +5, then +3 gives 8. The other
     * increment methods below follow the same rule.
     */
    public void incrementAggregateDeviceCount(long deviceCount) {
        aggregateDeviceCount = zeroOnNull(aggregateDeviceCount) + deviceCount;
    }

    public void incrementAggregateDeviceEndpointCount(long deviceEndpointCount) {
        aggregateDeviceEndpointCount = zeroOnNull(aggregateDeviceEndpointCount) + deviceEndpointCount;
    }

    public void incrementAggregateDeviceRequestCount(long deviceRequestCount) {
        aggregateDeviceRequestCount = zeroOnNull(aggregateDeviceRequestCount) + deviceRequestCount;
    }

    public void incrementAggregateDeviceWithChildrenCount(long deviceWithChildrenCount) {
        aggregateDeviceWithChildrenCount = zeroOnNull(aggregateDeviceWithChildrenCount) + deviceWithChildrenCount;
    }

    public void incrementAggregateRequestCount(long requestCount) {
        aggregateRequestCount = zeroOnNull(aggregateRequestCount) + requestCount;
    }

    public void incrementAggregateStorageSize(long storageSize) {
        aggregateStorageSize = zeroOnNull(aggregateStorageSize) + storageSize;
    }
    
    /**
     * The argument is passed on to ResourceUsage.aggregate unchanged, without a null check here.
     */
    public void incrementAggregateResources(ResourceUsage resources) {
        if (aggregateResources == null) {
        	aggregateResources = new ResourceUsage();
        }
        aggregateResources.aggregate(resources);
    }

    /**
     * Fluent forms of the two setters; each call rebuilds the id just as the plain setters do.
     */
    public TenantUsageStatistics withSource(ID source) {
        setSource(source);
        return this;
    }

    public TenantUsageStatistics withDay(DateTime day) {
        setDateTime(day);
        return this;
    }

    /**
     * Zeroes every request and created/updated counter, along with the two aggregate request
     * totals. Storage, device counts, the other aggregates and the resources are kept.
     */
    public void clearAllRequestCount() {
        this.requestCount = 0;
        this.deviceRequestCount = 0;
        this.alarmsCreatedCount = 0;
        this.alarmsUpdatedCount = 0;
        this.eventsCreatedCount = 0;
        this.eventsUpdatedCount = 0;
        this.inventoriesCreatedCount = 0;
        this.inventoriesUpdatedCount = 0;
        this.measurementsCreatedCount = 0;
        // Sets the two aggregate request totals to zero, not null, so later increments add to 0
        // either way.
        this.aggregateDeviceRequestCount = 0L;
        this.aggregateRequestCount = 0L;
    }

    /**
     * Produces "<source value>_<basic date>", for example a source value of "17" gives "17_"
     * followed by the eight date digits.
     */
    private GId idFrom(ID source, DateTime day) {
        // A missing source still yields an id, one that starts with the underscore.
        String sourceId = source == null ? "" : source.getValue();
        return GId.asGId(sourceId + "_" + DATE_TIME_FORMATTER.print(day));
    }

    /**
     * Unboxes a possibly null counter, using 0 for null.
     */
    private long zeroOnNull(Long input) {
        return input == null ? 0L : input;
    }

    /**
     * Copies every value into a new builder. The counters are boxed, the applications go through
     * the set view, and the day is the already truncated one. The ResourceUsage objects are passed
     * by reference, so a built copy shares them with this instance.
     */
    public TenantUsageStatisticsBuilder toBuilder() {
        return new TenantUsageStatisticsBuilder()
            .source(getSource())
            .day(getDateTime())
            .requestCount(requestCount)
            .deviceRequestCount(deviceRequestCount)
            .storageSize(storageSize)
            .subscribedApplications(getSubscribedApplicationsSet())
            .deviceCount(deviceCount)
            .deviceWithChildrenCount(deviceWithChildrenCount)
            .deviceEndpointCount(deviceEndpointCount)
            .alarmsCreatedCount(alarmsCreatedCount)
            .alarmsUpdatedCount(alarmsUpdatedCount)
            .eventsCreatedCount(eventsCreatedCount)
            .eventsUpdatedCount(eventsUpdatedCount)
            .inventoriesCreatedCount(inventoriesCreatedCount)
            .inventoriesUpdatedCount(inventoriesUpdatedCount)
            .measurementsCreatedCount(measurementsCreatedCount)
            .aggregateDeviceCount(aggregateDeviceCount)
            .aggregateDeviceEndpointCount(aggregateDeviceEndpointCount)
            .aggregateDeviceRequestCount(aggregateDeviceRequestCount)
            .aggregateDeviceWithChildrenCount(aggregateDeviceWithChildrenCount)
            .aggregateRequestCount(aggregateRequestCount)
            .aggregateStorageSize(aggregateStorageSize)
            .resources(resources)
            .aggregateResources(aggregateResources);
    }

    /**
     * Entry point for building from scratch; the builder's constructor is package-private.
     */
    public static TenantUsageStatisticsBuilder tenantUsageStatistics() {
        return new TenantUsageStatisticsBuilder();
    }

    /**
     * Collects nullable values and hands them all to the long constructor on build(), so the null
     * handling described there applies.
     */
    public static class TenantUsageStatisticsBuilder {

        private ID source;

        private DateTime day;

        private Long requestCount;

        private Long deviceRequestCount;

        private Long storageSize;

        private Set<String> subscribedApplications;

        private Long deviceCount;

        private Long deviceWithChildrenCount;

        private Long deviceEndpointCount;

        private Long alarmsCreatedCount;

        private Long alarmsUpdatedCount;

        private Long eventsCreatedCount;

        private Long eventsUpdatedCount;

        private Long inventoriesCreatedCount;

        private Long inventoriesUpdatedCount;

        private Long measurementsCreatedCount;

        private Long aggregateDeviceCount;

        private Long aggregateDeviceEndpointCount;

        private Long aggregateDeviceRequestCount;

        private Long aggregateDeviceWithChildrenCount;

        private Long aggregateRequestCount;

        private Long aggregateStorageSize;
        
		private ResourceUsage resources;
		
        private ResourceUsage aggregateResources;

        /**
         * Package-private, so code outside the package reaches a builder only through
         * tenantUsageStatistics() or toBuilder().
         */
        TenantUsageStatisticsBuilder() {
        }

        public TenantUsageStatisticsBuilder source(ID source) {
            this.source = source;
            return this;
        }

        public TenantUsageStatisticsBuilder day(DateTime day) {
            this.day = day;
            return this;
        }

        public TenantUsageStatisticsBuilder requestCount(Long requestCount) {
            this.requestCount = requestCount;
            return this;
        }

        public TenantUsageStatisticsBuilder deviceRequestCount(Long deviceRequestCount) {
            this.deviceRequestCount = deviceRequestCount;
            return this;
        }

        public TenantUsageStatisticsBuilder storageSize(Long storageSize) {
            this.storageSize = storageSize;
            return this;
        }

        public TenantUsageStatisticsBuilder subscribedApplications(Set<String> subscribedApplications) {
            this.subscribedApplications = subscribedApplications;
            return this;
        }

        public TenantUsageStatisticsBuilder deviceCount(Long deviceCount) {
            this.deviceCount = deviceCount;
            return this;
        }

        public TenantUsageStatisticsBuilder deviceWithChildrenCount(Long deviceWithChildrenCount) {
            this.deviceWithChildrenCount = deviceWithChildrenCount;
            return this;
        }

        public TenantUsageStatisticsBuilder deviceEndpointCount(Long deviceEndpointCount) {
            this.deviceEndpointCount = deviceEndpointCount;
            return this;
        }

        public TenantUsageStatisticsBuilder alarmsCreatedCount(Long alarmsCreatedCount) {
            this.alarmsCreatedCount = alarmsCreatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder alarmsUpdatedCount(Long alarmsUpdatedCount) {
            this.alarmsUpdatedCount = alarmsUpdatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder eventsCreatedCount(Long eventsCreatedCount) {
            this.eventsCreatedCount = eventsCreatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder eventsUpdatedCount(Long eventsUpdatedCount) {
            this.eventsUpdatedCount = eventsUpdatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder inventoriesCreatedCount(Long inventoriesCreatedCount) {
            this.inventoriesCreatedCount = inventoriesCreatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder inventoriesUpdatedCount(Long inventoriesUpdatedCount) {
            this.inventoriesUpdatedCount = inventoriesUpdatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder measurementsCreatedCount(Long measurementsCreatedCount) {
            this.measurementsCreatedCount = measurementsCreatedCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateDeviceCount(Long aggregateDeviceCount) {
            this.aggregateDeviceCount = aggregateDeviceCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateDeviceEndpointCount(Long aggregateDeviceEndpointCount) {
            this.aggregateDeviceEndpointCount = aggregateDeviceEndpointCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateDeviceRequestCount(Long aggregateDeviceRequestCount) {
            this.aggregateDeviceRequestCount = aggregateDeviceRequestCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateDeviceWithChildrenCount(Long aggregateDeviceWithChildrenCount) {
            this.aggregateDeviceWithChildrenCount = aggregateDeviceWithChildrenCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateRequestCount(Long aggregateRequestCount) {
            this.aggregateRequestCount = aggregateRequestCount;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateStorageSize(Long aggregateStorageSize) {
            this.aggregateStorageSize = aggregateStorageSize;
            return this;
        }

        public TenantUsageStatisticsBuilder resources(ResourceUsage resources) {
            this.resources = resources;
            return this;
        }

        public TenantUsageStatisticsBuilder aggregateResources(ResourceUsage aggregateResources) {
            this.aggregateResources = aggregateResources;
            return this;
        }

        /**
         * Each build() call creates a new instance from the current values, so one builder can
         * produce several objects.
         */
        public TenantUsageStatistics build() {
            return new TenantUsageStatistics(source, day, requestCount, deviceRequestCount, storageSize,
                    subscribedApplications, deviceCount, deviceWithChildrenCount, deviceEndpointCount, alarmsCreatedCount,
                    alarmsUpdatedCount, eventsCreatedCount, eventsUpdatedCount, inventoriesCreatedCount, inventoriesUpdatedCount,
                    measurementsCreatedCount, aggregateDeviceCount, aggregateDeviceEndpointCount, aggregateDeviceRequestCount, aggregateDeviceWithChildrenCount,
                    aggregateRequestCount, aggregateStorageSize, resources, aggregateResources);
        }

        /**
         * Lists every collected value, including nulls, in declaration order.
         */
        public String toString() {
            return "TenantUsageStatistics.TenantUsageStatisticsBuilder(source=" + this.source + ", day=" + this.day + ", requestCount=" + this.requestCount + ", deviceRequestCount=" + this.deviceRequestCount + ", storageSize=" + this.storageSize + ", subscribedApplications=" + this.subscribedApplications + ", deviceCount=" + this.deviceCount + ", deviceWithChildrenCount=" + this.deviceWithChildrenCount + ", deviceEndpointCount=" + this.deviceEndpointCount + ", alarmsCreatedCount=" + this.alarmsCreatedCount + ", alarmsUpdatedCount=" + this.alarmsUpdatedCount + ", eventsCreatedCount=" + this.eventsCreatedCount + ", eventsUpdatedCount=" + this.eventsUpdatedCount + ", inventoriesCreatedCount=" + this.inventoriesCreatedCount + ", inventoriesUpdatedCount=" + this.inventoriesUpdatedCount + ", measurementsCreatedCount=" + this.measurementsCreatedCount + ", aggregateDeviceCount=" + this.aggregateDeviceCount + ", aggregateDeviceEndpointCount=" + this.aggregateDeviceEndpointCount + ", aggregateDeviceRequestCount=" + this.aggregateDeviceRequestCount + ", aggregateDeviceWithChildrenCount=" + this.aggregateDeviceWithChildrenCount + ", aggregateRequestCount=" + this.aggregateRequestCount + ", aggregateStorageSize=" + this.aggregateStorageSize + ", resources=" + this.resources + ", aggregateResources=" + this.aggregateResources + ")";
        }
    }
}
