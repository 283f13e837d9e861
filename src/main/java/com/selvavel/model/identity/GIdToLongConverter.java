package com.selvavel.model.identity;

import com.selvavel.model.idtype.GId;

/**
 * Maps the numeric ids of the PG entities to the GIds of the model and back; null stays null both ways.
 */
public final class GIdToLongConverter {

    private GIdToLongConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static GId from(Long id) {
        return id == null ? null : new GId(String.valueOf(id));
    }

    /**
     * A GId whose value is not a number throws NumberFormatException.
     */
    public static Long to(GId id) {
        return id == null ? null : Long.valueOf(id.getValue());
    }
}
