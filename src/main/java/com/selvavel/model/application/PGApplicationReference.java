/*
 * Application subtype on which both getType and copy throw UnsupportedOperationException, so
 * neither may be called on it.
 */
package com.selvavel.model.application;

public class PGApplicationReference extends PGApplication {

    @Override
    public String getType() {
        throw new UnsupportedOperationException("method not implemented");
    }

    @Override
    public PGApplication copy() {
        throw new UnsupportedOperationException("method not implemented");
    }
}
