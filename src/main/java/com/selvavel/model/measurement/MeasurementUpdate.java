/*
 * Collects field updates as key-value pairs in insertion order, which can be read back by key or
 * through the key set.
 */
package com.selvavel.model.measurement;

import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;
import com.google.common.base.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MeasurementUpdate extends Document<GId> {

    private final Map<String, Object> updates = new LinkedHashMap<String, Object>();

    public Object getUpdate(String key) {
        return updates.get(key);
    }

    public Set<String> getUpdateKeySet() {
        return updates.keySet();
    }

    public void putUpdates(String key, Object value) {
        // Null keys throw NullPointerException, but null values are stored, so a null from
        // getUpdate can mean either case.
        Preconditions.checkNotNull(key);
        updates.put(key, value);
    }
}
