package com.selvavel.common.collection;

import java.util.Collection;

/**
 * Per-key queue of elements that are handed to workers as batch tasks.
 */
public interface BatchProcessingQueue<T> extends ProcessingQueue {

    void setBatchProcessingFactory(BatchProcessingFactory<T> factory);

    void setBatchConditionSupplier(BatchConditionSupplier<T> conditionSupplier);

    void add(String key, T element);

    void add(String key, Collection<T> elements);

    void push(String key, T element);

    void push(String key, Collection<T> elements);
}
