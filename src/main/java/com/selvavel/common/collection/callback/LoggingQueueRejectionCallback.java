/*
 * Handles a full per-key subqueue only by logging a warning with the queue name, the key, the
 * number of rejected tasks and the current queue size.
 */
package com.selvavel.common.collection.callback;

import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingQueueRejectionCallback implements QueueRejectionCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingQueueRejectionCallback.class);

    @Override
    public void handle(PendingTaskQueue queue, int rejectedTasksNumber) {
        LOGGER.warn("{} for key {} is full, rejecting {} elements from {}", queue.getName(), queue.getKey(),
                rejectedTasksNumber, queue.size());
    }

}
