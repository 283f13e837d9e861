package com.selvavel.model.application;

import com.selvavel.model.application.microservice.ConfigurationOption;

import java.util.List;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONParser;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * The manifest of a microservice: isolation, settings and settings category, with every other
 * manifest field kept as a dynamic property.
 */
public class MicroserviceManifest extends AbstractDynamicProperties {

    private Isolation isolation;

    private List<ConfigurationOption> settings;

    private String settingsCategory;

    public static MicroserviceManifest from(String json) {
        return new JSONParser().parse(MicroserviceManifest.class, json);
    }

    @JSONProperty(ignoreIfNull = true)
    public Isolation getIsolation() {
        return isolation;
    }

    public void setIsolation(Isolation isolation) {
        this.isolation = isolation;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(ConfigurationOption.class)
    public List<ConfigurationOption> getSettings() {
        return settings;
    }

    @JSONTypeHint(ConfigurationOption.class)
    public void setSettings(List<ConfigurationOption> settings) {
        this.settings = settings;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getSettingsCategory() {
        return settingsCategory;
    }

    public void setSettingsCategory(String settingsCategory) {
        this.settingsCategory = settingsCategory;
    }

    /**
     * Whether one instance serves all subscribed tenants or each tenant gets its own.
     */
    public enum Isolation {
        PER_TENANT, MULTI_TENANT
    }
}
