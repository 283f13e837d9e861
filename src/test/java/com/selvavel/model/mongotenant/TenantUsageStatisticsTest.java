/*
 * Builds daily tenant usage records from a source and a UTC time of day. Each record derives its
 * id and start-of-day time, adds up request counts and resource usage, and converts into a
 * summary. Non-UTC times are rejected.
 */
package com.selvavel.model.mongotenant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.idtype.GId;

import com.google.common.collect.ImmutableSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class TenantUsageStatisticsTest {

    /**
     * Half past noon is chosen so the test can see the day truncated to midnight.
     */
    private static final DateTime NOON = new DateTime(2021, 3, 4, 12, 30, DateTimeZone.UTC);

    @Test
    void dailyRecordIsKeyedBySourceAndUtcDay() {
        TenantUsageStatistics stats = TenantUsageStatistics.tenantUsageStatistics()
                .source(GId.asGId("42")).day(NOON).requestCount(5L).deviceRequestCount(2L)
                .subscribedApplications(ImmutableSet.of("a", "b")).build();

        // The id joins the source and the UTC day as yyyyMMdd, here 42 and 20210304.
        assertThat(stats.getId().getValue()).isEqualTo("42_20210304");
        assertThat(stats.getDateTime()).isEqualTo(NOON.withTimeAtStartOfDay());
        assertThat(stats.getType()).isEqualTo(TenantUsageStatistics.MEASUREMENT_TYPE);
        // An unset storage size reads as zero, while the unset aggregate request count reads as
        // null.
        assertThat(stats.getStorageSize()).isZero();
        assertThat(stats.getAggregateRequestCount()).isNull();
        assertThat(stats.getSubscribedApplicationsSet()).containsExactlyInAnyOrder("a", "b");
        // withDay recomputes the id, so the next day gives 42_20210305.
        assertThat(stats.withDay(NOON.plusDays(1)).getId().getValue()).isEqualTo("42_20210305");
        assertThat(stats.toBuilder().build()).isEqualTo(stats);
        // A time in a UTC+2 zone throws IllegalArgumentException.
        assertThatThrownBy(() -> stats.setDateTime(NOON.withZone(DateTimeZone.forOffsetHours(2))))
                .isInstanceOf(IllegalArgumentException.class);

        stats.incrementAggregateRequestCount(3);
        // Clearing resets the aggregate too, so the 3 added just before becomes zero.
        stats.clearAllRequestCount();
        assertThat(stats.getRequestCount()).isZero();
        assertThat(stats.getAggregateRequestCount()).isZero();
    }

    @Test
    void resourcesAggregateIntoOneTotal() {
        TenantUsageStatistics stats = TenantUsageStatistics.tenantUsageStatistics().day(NOON).build();

        // Resource totals add field by field: 100 plus 50 gives 150 and 512 plus 256 gives 768.
        stats.incrementAggregateResources(new ResourceUsage(100, 512));
        stats.incrementAggregateResources(new ResourceUsage(50, 256));
        // A null usage is ignored, not an error.
        stats.incrementAggregateResources(null);

        // With no source, the id starts with the separator.
        assertThat(stats.getId().getValue()).isEqualTo("_20210304");
        assertThat(stats.getAggregateResources()).isEqualTo(new ResourceUsage(150, 768));
        AllTenantUsageStatisticsSummary summary = AllTenantUsageStatisticsSummary.allTenantUsageStatistics()
                .storageSize(7L).resources(stats.getAggregateResources()).build();
        // Here too, the unset device count reads as zero while the unset peak count is null.
        assertThat(summary.getDeviceCount()).isZero();
        assertThat(summary.getPeakDeviceCount()).isNull();
        assertThat(summary.getResources().getCpu()).isEqualTo(150);
    }
}
