/*
 * Declares a keyed processing queue, with its listener, its view of a per-key subqueue and the
 * pending-task type it hands to consumers.
 */
package com.selvavel.common.collection;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public interface ProcessingQueue {

    String getName();

    long size();

    long totalLimit();

    int sizeFor(String key);

    boolean exist(String key);

    void holdFor(String key, long waitlockInterval, TimeUnit unit);

    boolean isLocked(String key);

    PendingTask poll() throws InterruptedException;

    PendingTask take(long timeout, TimeUnit unit) throws InterruptedException;

    Set<String> keys();

    void purge(String key);

    interface ProcessingQueueListener {

        /**
         * Every listener method defaults to doing nothing, so this instance ignores all events.
         */
        final ProcessingQueueListener EMPTY = new ProcessingQueueListener() {};

        default void addedElementsTo(PendingTaskQueue queue, int numberOfElements) {}

        default void processingStarted(PendingTaskQueue queue, int numberOfElements) {}

        default void processingFinished(PendingTaskQueue queue, int numberOfElements) {}

        default void processingRejected(PendingTaskQueue queue, int numberOfElements) {}

        default void createdSubqueue(PendingTaskQueue queue) {}

        default void removedSubqueue(PendingTaskQueue queue) {}
    }

    interface PendingTaskQueue {

        String getName();

        String getKey();

        int size();
    }

    /**
     * A runnable unit for one key that can be marked taken by a consumer, or rejected, and reports
     * when it is done.
     */
    interface PendingTask extends Runnable {

        String getKey();

        boolean isDone();

        void reject();

        PendingTask take();

        boolean isTaken();
    }
}
