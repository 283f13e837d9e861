/*
 * Describes a microservice's billing setup as a list of metric definitions plus an optional
 * product code, with Lombok generating accessors, a no-arg constructor and a builder that adds
 * metrics singly. Metric lookups scan the list by name, and the JSON annotations shape how svenson
 * reads and writes the object.
 */
package com.selvavel.model.application;

import com.selvavel.model.application.microservice.validation.BillingMetricsUnique;

import java.util.List;
import java.util.Optional;

import javax.validation.Valid;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Singular;

import org.apache.commons.lang3.StringUtils;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * Object description for manifest of microservice billing feature.
 */
@Data
@NoArgsConstructor
@Builder(builderMethodName = "microserviceBillingManifest")
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class MicroserviceBillingManifest {

    @Valid
    @BillingMetricsUnique
    @Singular
    private List<MicroserviceBillingMetricDefinition> metrics;

    private String productCode;

    /**
     * Compares names with null-safe StringUtils.equals, so a null name matches a metric whose name
     * is null; findAny returns some match if several share a name.
     */
    public Optional<MicroserviceBillingMetricDefinition> findMetricDefinition(String name) {
        return this.metrics.stream()
                .filter(metric -> StringUtils.equals(metric.getName(), name))
                .findAny();
    }

    /**
     * Throws IllegalArgumentException naming the metric, e.g. "No 'cpu' metric definition", when
     * nothing matches.
     */
    public MicroserviceBillingMetricDefinition getMetricDefinition(String name) {
        return findMetricDefinition(name)
                .orElseThrow(() -> new IllegalArgumentException(String.format("No '%s' metric definition", name)));
    }

    /**
     * The type hint tells svenson which class to create for each list element when parsing JSON.
     */
    @JSONTypeHint(MicroserviceBillingMetricDefinition.class)
    public List<MicroserviceBillingMetricDefinition> getMetrics() {
        return metrics;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getProductCode() {
        return productCode;
    }
}
