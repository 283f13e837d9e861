/*
 * Keyed task queue contract: add or push takes a runnable, or a callable whose result comes back
 * as a future.
 */
package com.selvavel.common.collection;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public interface TaskProcessingQueue extends ProcessingQueue {

    void add(String key, Runnable task);

    void push(String key, Runnable task);

    <T> ListenableFuture<T> add(String key, Callable<T> task);

    <T> ListenableFuture<T> push(String key, Callable<T> task);

}
