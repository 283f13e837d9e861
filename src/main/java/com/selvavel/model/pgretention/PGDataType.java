package com.selvavel.model.pgretention;

import java.beans.ConstructorProperties;

@Deprecated
public enum PGDataType {
    ALARM(false),
    AUDIT(false),
    EVENT(false),
    MEASUREMENT(false),
    OPERATION(false),
    /**
     * ANY is the only constant flagged as applying to all collections. The other values each name
     * a single collection.
     */
    ANY(true);

    private final boolean forAllCollections;

    /**
     * @return boolean flag indicating that the data type applies to all collections.
     */
    public boolean isForAllCollections() {
        return forAllCollections;
    }

    /**
     * Names the constructor parameter so bean tooling can map the "forAllCollections" property to
     * this argument.
     */
    @ConstructorProperties("forAllCollections")
    PGDataType(boolean forAllCollections) {
        this.forAllCollections = forAllCollections;
    }
}
