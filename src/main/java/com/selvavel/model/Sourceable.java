/*
 * Lets an object expose its source as an untyped Object.
 */
package com.selvavel.model;

public interface Sourceable {
    Object getSource();
}
