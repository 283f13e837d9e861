package com.selvavel.model.application;

import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.svenson.JSONProperty;

/**
 * Base of the application documents (hosted, external, microservice, CEP rule and references).
 * Applications are equal when they carry the same id, so a reference matches the full document; one
 * without an id is equal only to itself.
 */
public abstract class Application extends Document<GId> {

    private ApplicationType type;

    private String name;

    private String key;

    private String ownerId;

    private ApplicationAvailability availability;

    public Application() {
    }

    public Application(GId id, ApplicationType type, String name, String key) {
        super(id);
        this.type = type;
        this.name = name;
        this.key = key;
    }

    /**
     * The entries of attrs are copied into the document's own attributes; the map itself is not kept.
     */
    public Application(GId id, ApplicationType type, String name, String key, Map<String, Object> attrs) {
        this(id, type, name, key);
        if (attrs != null) {
            getAttrs().putAll(attrs);
        }
    }

    @JSONProperty(ignoreIfNull = true)
    public ApplicationType getType() {
        return type;
    }

    public void setType(ApplicationType type) {
        this.type = type;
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
    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @JSONProperty(ignoreIfNull = true)
    public ApplicationAvailability getAvailability() {
        return availability;
    }

    public void setAvailability(ApplicationAvailability availability) {
        this.availability = availability;
    }

    public boolean hasActiveVersionId() {
        return false;
    }

    @Nonnull
    public abstract Application copy();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Application) || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), ((Application) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
