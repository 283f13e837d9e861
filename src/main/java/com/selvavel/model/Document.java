package com.selvavel.model;

import com.selvavel.model.util.ExtensibilityConverter;

import java.util.Objects;

import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * A JSON document with an id and fragments kept in its dynamic properties (attrs), stored by class or by name;
 * equality covers the id and all fragments.
 */
public class Document<T extends ID> extends JSONBase {

    private T id;

    public Document() {
    }

    public Document(T id) {
        this.id = id;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = IDTypeConverter.class)
    public T getId() {
        return id;
    }

    /**
     * Carries the converter too, for subclasses that override getId alone.
     */
    @JSONConverter(type = IDTypeConverter.class)
    public void setId(T id) {
        this.id = id;
    }

    /**
     * Stores the fragment under the name derived from its class.
     */
    public void set(Object fragment) {
        set(fragment, fragment.getClass());
    }

    public void set(Object fragment, Class<?> type) {
        set(fragment, ExtensibilityConverter.classToStringRepresentation(type));
    }

    public void set(Object fragment, String name) {
        getAttrs().put(name, fragment);
    }

    public <F> F get(Class<F> type) {
        return get(ExtensibilityConverter.classToStringRepresentation(type), type);
    }

    /**
     * Returns the stored instance when it is of the class; a fragment that came from JSON as a map is converted to
     * the class. A missing fragment gives null.
     */
    public <F> F get(String name, Class<F> type) {
        Object fragment = getAttrs().get(name);
        if (fragment == null || type.isInstance(fragment)) {
            return type.cast(fragment);
        }
        return fromJSON(getJSONGenerator().forValue(fragment), type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Document<?> other = (Document<?>) o;
        return Objects.equals(id, other.id) && Objects.equals(getAttrs(), other.getAttrs());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, getAttrs());
    }
}
