/*
 * Fans every queue event out to a list of listeners, starting with those injected at construction
 * and growing through addListener. Each event is forwarded to the listeners in registration order.
 */
package com.selvavel.common.collection.listener;

import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;

public class ProcessingQueueMultiListener implements ProcessingQueueListener {

    /**
     * Copy-on-write list, so listeners can be added while an event is being delivered; a delivery
     * already under way iterates a snapshot and misses the new listener.
     */
    private final List<ProcessingQueueListener> listeners = new CopyOnWriteArrayList<>();

    @Autowired
    public ProcessingQueueMultiListener(List<ProcessingQueueListener> predefinedListeners) {
        predefinedListeners.forEach(listeners::add);
    }

    public void addListener(ProcessingQueueListener processingQueueListener) {
        listeners.add(processingQueueListener);
    }

    @Override
    public void addedElementsTo(PendingTaskQueue queue, int size) {
        // An exception thrown by one listener propagates, and the listeners after it do not
        // receive the event.
        listeners.forEach(l -> l.addedElementsTo(queue, size));
    }

    @Override
    public void processingStarted(PendingTaskQueue queue, int size) {
        listeners.forEach(l -> l.processingStarted(queue, size));
    }

    @Override
    public void processingFinished(PendingTaskQueue queue, int size) {
        listeners.forEach(l -> l.processingFinished(queue, size));
    }

    @Override
    public void processingRejected(PendingTaskQueue queue, int size) {
        listeners.forEach(l -> l.processingRejected(queue, size));
    }

    @Override
    public void createdSubqueue(PendingTaskQueue queue) {
        listeners.forEach(l -> l.createdSubqueue(queue));
    }

    @Override
    public void removedSubqueue(PendingTaskQueue queue) {
        listeners.forEach(l -> l.removedSubqueue(queue));
    }

}
