/*
 * Models an inventory object. It adds a name, type, owner and three groups of child references to
 * the id and fragments it inherits from Document. Each getter leaves its field out of the JSON
 * when the field is null. The setters' type hints make svenson build the child reference elements
 * as GId. equals first applies Document's check of class, id and fragments, then compares all six
 * fields here. hashCode folds in Document's hash, so it agrees with equals.
 */
package com.selvavel.model;

import com.selvavel.model.idtype.GId;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * An inventory object: name, type, owner and references to its children, with fragments from Document.
 */
public class ManagedObject<T extends ID> extends Document<T> {

    private String name;

    private String type;

    private String owner;

    private Set<GId> childAssets;

    private Collection<GId> childDevices;

    private Set<GId> childAdditions;

    @SuppressWarnings("unchecked")
    public static <T extends ID> ManagedObject<T> fromJSON(String json) {
        // The raw ManagedObject.class gives an unchecked result, which the annotation silences.
        // Parsing uses JSONBase's default parser, which shares the converter set-up.
        return fromJSON(json, ManagedObject.class);
    }

    @JSONProperty(ignoreIfNull = true)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JSONProperty(ignoreIfNull = true)
    public Set<GId> getChildAssets() {
        return childAssets;
    }

    /**
     * Without the hint, svenson would not know the element type and would not build GId elements.
     */
    @JSONTypeHint(GId.class)
    public void setChildAssets(Set<GId> childAssets) {
        this.childAssets = childAssets;
    }

    @JSONProperty(ignoreIfNull = true)
    public Collection<GId> getChildDevices() {
        return childDevices;
    }

    /**
     * Same hint as for childAssets, applied to the collection of child devices.
     */
    @JSONTypeHint(GId.class)
    public void setChildDevices(Collection<GId> childDevices) {
        this.childDevices = childDevices;
    }

    @JSONProperty(ignoreIfNull = true)
    public Set<GId> getChildAdditions() {
        return childAdditions;
    }

    @JSONTypeHint(GId.class)
    public void setChildAdditions(Set<GId> childAdditions) {
        this.childAdditions = childAdditions;
    }

    @Override
    public boolean equals(Object o) {
        // Document's equals already returns false for null or a different class, so the cast below
        // cannot fail.
        if (!super.equals(o)) {
            return false;
        }
        ManagedObject<?> other = (ManagedObject<?>) o;
        return Objects.equals(name, other.name) && Objects.equals(type, other.type)
                && Objects.equals(owner, other.owner) && Objects.equals(childAssets, other.childAssets)
                && Objects.equals(childDevices, other.childDevices)
                && Objects.equals(childAdditions, other.childAdditions);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, plus Document's hash of the id and fragments.
        return Objects.hash(super.hashCode(), name, type, owner, childAssets, childDevices, childAdditions);
    }
}
