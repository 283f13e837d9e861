/*
 * Holds one billing record: an id, the tenant managed object's id, a timestamp and a list of
 * metrics. Lombok generates accessors, equals and hashCode, and the microserviceBilling() builder
 * collects metrics one at a time through @Singular.
 */
package com.selvavel.model.application;

import com.selvavel.model.idtype.GId;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.Singular;

import org.joda.time.DateTime;

@Data
public class MicroserviceBilling {

    private GId id;
    private GId tenantManagedObjectId;
    private DateTime dateTime;
    private List<MicroserviceBillingMetric> metrics;

    @Builder(builderMethodName = "microserviceBilling")
    MicroserviceBilling(GId id, GId tenantManagedObjectId, DateTime dateTime, @Singular List<MicroserviceBillingMetric> metrics) {
        this.id = id;
        this.tenantManagedObjectId = tenantManagedObjectId;
        this.dateTime = dateTime;
        this.metrics = metrics;
    }

}
