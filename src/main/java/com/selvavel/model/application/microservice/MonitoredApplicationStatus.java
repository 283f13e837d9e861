package com.selvavel.model.application.microservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Status of a monitored application, as the monitoring last saw it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MonitoredApplicationStatus {

    private Status status;

    public enum Status {
        UP, DOWN, UNKNOWN
    }
}
