package com.selvavel.model.application;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONParser;
import org.svenson.JSONProperty;

/**
 * The selvavel.json manifest of a hosted application: name, key and context path, with every other
 * manifest field kept as a dynamic property.
 */
public class HostedApplicationManifest extends AbstractDynamicProperties {

    private String name;

    private String key;

    private String contextPath;

    public static HostedApplicationManifest asManifest(String json) {
        return new JSONParser().parse(HostedApplicationManifest.class, json);
    }

    @JSONProperty(ignoreIfNull = true)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }
}
