/*
 * Represents an application by id alone.
 */
package com.selvavel.model.application;

import com.selvavel.model.ID;
import com.selvavel.model.idtype.GId;

import javax.annotation.Nonnull;

/**
 * Application that carries only an id, referring to an application
 * instead of holding the whole application.
 */
public class ApplicationReference extends Application {

    /**
     * Availability is set to null so that the reference carries nothing but its id.
     */
    public static final ApplicationReference of(GId id) {
        ApplicationReference reference = new ApplicationReference();
        reference.setId(id);
        reference.setAvailability(null);
        return reference;
    }

    @Override
    @Nonnull
    public Application copy() {
        // Always throws, so a reference cannot be copied and ApplicationCopier rejects it as well.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "ApplicationReference {id=" + ID.asString(getId()) + "}";
    }
}
