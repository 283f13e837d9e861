package com.selvavel.model.configuration;

/**
 * Names what started a connector sync: scheduler, bootstrap or update.
 */
public enum ConnectorSyncTrigger {
    SCHEDULER, BOOTSTRAP, UPDATE
}
