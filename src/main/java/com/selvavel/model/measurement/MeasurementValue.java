package com.selvavel.model.measurement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * One measured value with its unit, as held in a measurement's fragments.
 */
@Data
public class MeasurementValue {

    private BigDecimal value;

    private String unit;
}
