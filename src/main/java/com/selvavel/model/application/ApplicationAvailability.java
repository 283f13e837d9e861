package com.selvavel.model.application;

/**
 * Who may subscribe to an application: only its owner tenant (PRIVATE) or other tenants too (MARKET).
 */
public enum ApplicationAvailability {
    PRIVATE, MARKET
}
