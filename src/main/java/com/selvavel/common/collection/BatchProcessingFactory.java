package com.selvavel.common.collection;

import java.util.Collection;

/**
 * Builds (without running it) the work for one batch of elements of a key.
 */
public interface BatchProcessingFactory<T> {

    Runnable fromCollection(String key, Collection<T> elements);
}
