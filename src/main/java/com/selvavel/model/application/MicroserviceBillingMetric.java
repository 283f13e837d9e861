package com.selvavel.model.application;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One measured value of a microservice billing record, under the name of its metric definition.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MicroserviceBillingMetric {

    private String name;

    private Long value;
}
