package com.selvavel.model.configuration;

/**
 * Lists the four status values a connector can hold.
 */
public enum ConnectorStatus {
    WAITING,
    ACTIVATING,
    ACTIVE,
    SUSPENDED;
}
