/*
 * Points at one row: its key, kept encoded as JSON text so that it can travel as a cursor, and the
 * row's id. The key may be a single value or a list of values; decoding gives back an equal key.
 */
package com.selvavel.model.pagination;

import java.util.Collections;
import java.util.List;

import lombok.Value;

import org.svenson.JSON;
import org.svenson.JSONParser;

@Value
public class RowCoordinates {

    String key;

    String id;

    /**
     * The key is wrapped in a one-element array, because JSON text holding a bare string does not
     * parse back.
     */
    public static RowCoordinates fromDecoded(Object decodedKey, String id) {
        return new RowCoordinates(JSON.defaultJSON().forValue(Collections.singletonList(decodedKey)), id);
    }

    public Object getDecodedKey() {
        return JSONParser.defaultJSONParser().parse(List.class, key).get(0);
    }
}
