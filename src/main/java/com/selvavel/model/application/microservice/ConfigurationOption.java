package com.selvavel.model.application.microservice;

import org.svenson.AbstractDynamicProperties;

/**
 * One entry of a microservice manifest's settings, kept as the JSON fields it was given.
 */
public class ConfigurationOption extends AbstractDynamicProperties {
}
