/*
 * Lets a document report its type as a plain string.
 */
package com.selvavel.model;

public interface TypedDocument {
    String getType();
}
