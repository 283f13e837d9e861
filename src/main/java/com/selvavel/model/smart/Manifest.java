package com.selvavel.model.smart;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONParser;

/**
 * An application manifest held as free JSON properties.
 */
public class Manifest extends AbstractDynamicProperties {

    public static Manifest asManifest(String json) {
        return new JSONParser().parse(Manifest.class, json);
    }
}
