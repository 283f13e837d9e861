/*
 * Callback invoked when a keyed subqueue is full, given the queue and the count of rejected tasks.
 */
package com.selvavel.common.collection.callback;

import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;

public interface QueueRejectionCallback {

    public static final int DELAY_MINUTES = 1;

    void handle(PendingTaskQueue queue, int rejectedTasksNumber);

}
