/*
 * Lists the connector API kinds, each with the text symbol it is known by, with ALL as "*". Maps a
 * text symbol back to its constant, and lists every symbol.
 */
package com.selvavel.model.configuration;

import java.util.ArrayList;
import java.util.List;

public enum ConnectorApi {

    ALARM("alarm"),
    EVENT("event"),
    MEASUREMENT("measurement"),
    MANAGED_OBJECT("managedObject"),
    MANAGED_OBJECT_DEVICE("managedObjectDevice"),
    MANAGED_OBJECT_ASSET("managedObjectAsset"),
    MANAGED_OBJECT_ADDITION("managedObjectAddition"),
    OPERATION("operation"),
    ALL("*");

    private final String symbol;

    ConnectorApi(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Matches case-insensitively, ignoring underscores and surrounding whitespace.
     */
    public static ConnectorApi forSymbol(String symbol) {
        for( final ConnectorApi connectorApi : ConnectorApi.values() ) {
            // Underscores are dropped before comparing, so "MANAGED_OBJECT" becomes
            // "MANAGEDOBJECT" and matches "managedObject" ignoring case; a null symbol throws
            // here.
            symbol = symbol.replaceAll("\\_", "");
            if( connectorApi.getSymbol().equalsIgnoreCase(symbol.trim()) ) {
                return connectorApi;
            }
        }
        // An unknown symbol gives null, not an exception, so callers must check.
        return null;
    }

    public static List<String> getSymbols() {
        final List<String> result = new ArrayList<String>();
        // Symbols follow declaration order, so "*" comes last.
        for( final ConnectorApi connectorApi : ConnectorApi.values() ) {
            result.add(connectorApi.getSymbol());
        }

        return result;
    }
}
