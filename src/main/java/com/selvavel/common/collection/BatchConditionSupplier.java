package com.selvavel.common.collection;

import java.util.List;

/**
 * Decides whether the next element of a key may join the batch built so far.
 */
public interface BatchConditionSupplier<T> {

    boolean wantNext(String key, List<T> batch, T next);
}
