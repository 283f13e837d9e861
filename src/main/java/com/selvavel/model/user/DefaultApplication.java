package com.selvavel.model.user;

/**
 * Applications that the default groups open to their members.
 */
public enum DefaultApplication {
    DEVICEMANAGEMENT, COCKPIT, ADMINISTRATION
}
