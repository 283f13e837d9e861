package com.selvavel.model.devicesimulator;

import com.selvavel.model.idtype.GId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;
import org.svenson.JSONTypeHint;

/**
 * Managed-object fragment of the device simulator: what to simulate, how many instances, with which sensors and
 * child devices. It starts in state NEW with no sensors and no child devices.
 */
@Data
public class SimulatorConfiguration {

	private GId id;

	private String name;

	private String type;

	private Long numberOfInstances;

	private String deviceTemplate;

	private List<SimulatorSensor> sensors = new ArrayList<>();

	private Set<GId> childDevices = new HashSet<>();

	private SimulatorState state = SimulatorState.NEW;

	@JSONTypeHint(SimulatorSensor.class)
	public void setSensors(List<SimulatorSensor> sensors) {
		this.sensors = sensors;
	}

	@JSONTypeHint(GId.class)
	public void setChildDevices(Set<GId> childDevices) {
		this.childDevices = childDevices;
	}
}
