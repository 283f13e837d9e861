/*
 * Enumerates the kinds of data a retention rule can target; only ANY sets forAllCollections to
 * true, the other five set it false.
 */
package com.selvavel.model.retention;

public enum DataType {

    ALARM(false), AUDIT(false), EVENT(false), MEASUREMENT(false), OPERATION(false), ANY(true);

    private final boolean forAllCollections;

    public boolean isForAllCollections() {
        return forAllCollections;
    }

    private DataType(boolean forAllCollections) {
        this.forAllCollections = forAllCollections;
    }
}
