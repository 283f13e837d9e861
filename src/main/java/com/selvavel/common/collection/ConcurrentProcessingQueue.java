/*
 * Supplies the task objects for a processing queue whose queuing, limits and listener handling
 * come from BaseProcessingQueue. Each Callable or Runnable submitted under a key is wrapped in a
 * task that records whether a consumer took it and whether it finished. A task hands itself back
 * to the base class through done when it finishes, or through remove when it is rejected. Callable
 * tasks also expose their outcome as a ListenableFuture.
 */
package com.selvavel.common.collection;

import com.selvavel.common.collection.callback.QueueRejectionCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

import org.springframework.core.env.Environment;

public class ConcurrentProcessingQueue extends BaseProcessingQueue {

    public ConcurrentProcessingQueue(String name, Environment environment, String totalLimitVar, ProcessingQueueListener listener,
                        QueueRejectionCallback rejectionCallback) {

        // The limit is taken from the environment property named by totalLimitVar.
        this(name, new GlobalQueueLimitSupplier(environment, totalLimitVar), listener, rejectionCallback);
    }

    public ConcurrentProcessingQueue(String name, QueueLimitSupplier limitSupplier, ProcessingQueueListener listener,
                                    QueueRejectionCallback rejectionCallback) {
        super(name, limitSupplier, listener, rejectionCallback);
    }

    @Override
    protected <T> CallablePendingTask<T> pendingTaskFor(String key, Callable<T> task) {
        return new CallableTask<>(key, task);
    }

    @Override
    protected PendingTask pendingTaskFor(String key, Runnable task) {
        return new RunnableTask(key, task);
    }

    /**
     * Runs the callable once and publishes its value or exception through a settable future, so
     * callers can wait on the result.
     */
    class CallableTask<T> implements CallablePendingTask {

        public CallableTask(String key, Callable<T> callable) {
            this.result = SettableFuture.create();
            this.callable = callable;
            this.key = key;

        }

        /**
         * Completed exactly once: by run with the value or exception, or by reject with
         * RejectedExecutionException.
         */
        private final SettableFuture<T> result;
        private final Callable<T> callable;
        private final String key;
        /**
         * Volatile because take and run can happen on threads other than the ones reading these
         * flags.
         */
        private volatile boolean taken = false;
        private volatile boolean done = false;

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public boolean isDone() {
            return done;
        }


        @Override
        public boolean isTaken() {
            return taken;
        }

        @Override
        public PendingTask take() {
            this.taken = true;
            return this;
        }

        @Override
        public void run() {

            try {
                result.set(callable.call());
            } catch (InterruptedException ex) {
                // Restores the interrupt flag that catching cleared, then fails the future with
                // the same exception.
                Thread.currentThread().interrupt();
                result.setException(ex);
            } catch (Exception ex) {
                result.setException(ex);
            } finally {
                // The base class's done runs before isDone turns true, so anything it triggers
                // still sees the task as not done.
                done(this);
                done = true;
            }
        }

        @Override
        public void reject() {
            // The assertion is checked only when assertions are enabled; otherwise a taken task is
            // removed just the same.
            assert !isTaken();
            remove(this);
            // Callers waiting on the future get a RejectedExecutionException that names the key.
            result.setException(new RejectedExecutionException("Too many tasks for " + getKey()));
        }

        @Override
        public ListenableFuture<T> getResult() {
            return result;
        }


    }

    /**
     * Plain runnable counterpart of CallableTask: the same flags and base-class hand-off, without
     * a result future.
     */
    class RunnableTask implements PendingTask {

        private final Runnable task;
        private final String key;
        private volatile boolean taken = false;
        private volatile boolean done = false;

        public RunnableTask(String key, Runnable task) {
            this.task = task;
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }


        @Override
        public boolean isDone() {
            return done;
        }


        @Override
        public boolean isTaken() {
            return taken;
        }

        @Override
        public PendingTask take() {
            this.taken = true;
            return this;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                done(this);
                done = true;
            }
        }

        @Override
        public void reject() {
            assert !isTaken();
            remove(this);
        }


    }

}
