/*
 * Stand-in for svenson's org.svenson.AbstractDynamicProperties, written from this project's callers: no svenson
 * release has getAttrs(), which the model and the CEP runtime call. It keeps the DynamicProperties methods over one
 * map and adds getAttrs(), the live map itself, which is kept out of the JSON output. It comes first on the class
 * path because stubs/ is a source root of the build.
 */
package org.svenson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDynamicProperties implements DynamicProperties {

    private Map<String, Object> attrs = new HashMap<>();

    @Override
    public Object getProperty(String name) {
        return attrs.get(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        attrs.put(name, value);
    }

    @Override
    public Set<String> propertyNames() {
        return attrs.keySet();
    }

    @Override
    public boolean hasProperty(String name) {
        return attrs.containsKey(name);
    }

    @Override
    public Object removeProperty(String name) {
        return attrs.remove(name);
    }

    @JSONProperty(ignore = true)
    public Map<String, Object> getAttrs() {
        return attrs;
    }
}
