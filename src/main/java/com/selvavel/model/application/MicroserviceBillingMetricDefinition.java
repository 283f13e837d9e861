package com.selvavel.model.application;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A metric that a microservice's billing manifest declares, by name.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MicroserviceBillingMetricDefinition {

    private String name;
}
