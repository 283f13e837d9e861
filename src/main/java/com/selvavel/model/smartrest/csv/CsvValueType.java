package com.selvavel.model.smartrest.csv;

/**
 * Possible types of mandatoryValues/customValues in SmartRest CSV.
 */
public enum CsvValueType {
    /**
     * These constant names are the JSON values, so renaming one breaks stored templates.
     */
    STRING, DATE, NUMBER, INTEGER, UNSIGNED, FLAG, SEVERITY, ALARMSTATUS, OPERATIONSTATUS
}
