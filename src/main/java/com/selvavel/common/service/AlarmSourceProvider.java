package com.selvavel.common.service;

import com.selvavel.model.ManagedObject;

/**
 * Gives the managed object that is the alarm source of a tenant, creating it if absent; null means no source.
 */
public interface AlarmSourceProvider {

    ManagedObject<?> getOrCreate(String tenant);
}
