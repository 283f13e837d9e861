package com.selvavel.model.devicesimulator;

import lombok.Data;

/**
 * A sensor of a simulated device, listed in its SimulatorConfiguration.
 */
@Data
public class SimulatorSensor {
}
