package com.selvavel.model.identity;

/**
 * Model side of one identity map entry: an external id of a given type mapped to a global id. Equal entries have
 * equal keys.
 */
@Deprecated
public class IdentityMap {

    private final IdentityMapId id;

    public IdentityMap(String globalId, String externalIdType, String externalId) {
        this.id = new IdentityMapId(globalId, externalIdType, externalId);
    }

    public IdentityMapId getId() {
        return id;
    }

    public String getGlobalId() {
        return id.getGlobalId();
    }

    public String getExternalIdType() {
        return id.getExternalIdType();
    }

    public String getExternalId() {
        return id.getExternalId();
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdentityMap && id.equals(((IdentityMap) obj).id);
    }
}
