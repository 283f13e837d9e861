/*
 * Immutable pair of a fragment string and a series string, compared by value through
 * Lombok-generated equals and hashCode.
 */
package com.selvavel.model.measurement.kpi;

import java.beans.ConstructorProperties;

import lombok.Value;

@Value
public class MeasurementFragmentSeries {
    String fragment;
    String series;

    /**
     * Names the parameters so bean-aware tools can build instances through this constructor.
     */
    @ConstructorProperties({"fragment", "series"})
    public MeasurementFragmentSeries(String fragment, String series) {
        this.fragment = fragment;
        this.series = series;
    }
}
