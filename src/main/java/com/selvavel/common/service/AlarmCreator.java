package com.selvavel.common.service;

import com.selvavel.model.ManagedObject;

/**
 * Raises an alarm on a source saying that the queue for a key is full and rejects work.
 */
public interface AlarmCreator {

    void createFor(ManagedObject<?> source, String key);
}
