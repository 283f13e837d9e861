package com.selvavel.model.devicesimulator;

import lombok.Data;

/**
 * Managed-object fragment of the device simulator: a named request template, with the placeholder that marks
 * where values go in the template string.
 */
@Data
public class SensorTemplate {

	private String name;

	private String api;

	private String contentType;

	private String placeholder;

	private String templateString;
}
