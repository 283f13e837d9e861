/*
 * Exposes an object's owner as a string through one getter.
 */
package com.selvavel.model;

public interface OwnerSource {
    String getOwner();
}
