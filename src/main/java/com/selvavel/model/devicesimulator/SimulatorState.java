package com.selvavel.model.devicesimulator;

/**
 * State of a device simulator; a new configuration starts as NEW.
 */
public enum SimulatorState {
	NEW
}
