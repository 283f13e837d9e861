/*
 * Wraps each submitted task so that, when run, it first asks a per-key limiter from the supplier
 * for a delay. Zero runs the task, reports completion to the queue and, for callables, settles its
 * future. Any other value makes the queue hold the key for that many microseconds, marks the task
 * untaken and signals a worker to pick it up again.
 */
package com.selvavel.common.collection;

import com.selvavel.common.collection.callback.QueueRejectionCallback;
import com.selvavel.common.concurrent.Limiter;
import com.selvavel.common.concurrent.RateLimiterSupplier;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class RateLimitProcessingQueue extends BaseProcessingQueue {

    /**
     * Limiter whose acquire always reports zero delay, so a supplier returning it lets every task
     * run on its first attempt.
     */
    public static final Limiter UNLIMITED = new Limiter() {
        @Override
        public long acquire() {
            return 0;
        }
    };

    /**
     * Queried with the task key on every limited run, so each key can be throttled by its own
     * limiter.
     */
    private final RateLimiterSupplier rateLimiterSupplier;

    public RateLimitProcessingQueue(String name, QueueLimitSupplier queueLimitSupplier,
                                    RateLimiterSupplier rateLimiterSupplier, ProcessingQueueListener queueListener,
                                    QueueRejectionCallback queueRejectionCallback) {
        super(name, queueLimitSupplier, queueListener, queueRejectionCallback);

        this.rateLimiterSupplier = rateLimiterSupplier;
    }

    @Override
    protected PendingTask pendingTaskFor(String key, Runnable task) {
        return new RateLimitedRunnableTask(key, task, this.rateLimiterSupplier);
    }

    @Override
    protected <T> CallablePendingTask<T> pendingTaskFor(String key, Callable<T> task) {
        return new RateLimitProcessingQueue.RateLimitedCallableTask<>(key, task, this.rateLimiterSupplier);
    }

    /**
     * Callable task whose result, failure or rejection is delivered through its settable future.
     */
    class RateLimitedCallableTask<T> implements CallablePendingTask<T> {

        private final Callable<T> callable;

        private final SettableFuture<T> future = SettableFuture.create();

        private final String key;

        private final RateLimiterSupplier limiterSupplier;

        /**
         * Cleared after the first hold, so the retried run goes straight to the call without
         * acquiring from the limiter again.
         */
        private volatile boolean checkLimit = true;

        private volatile boolean taken = false;

        private volatile boolean done = false;

        public RateLimitedCallableTask(String key, Callable<T> callable, RateLimiterSupplier limiterSupplier) {
            this.callable = callable;
            this.key = key;
            this.limiterSupplier = limiterSupplier;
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
            // Zero means run now; any other value is the wait in microseconds, e.g. 2500 holds the
            // key for 2.5 ms.
            long limiterDelayInMicros = checkLimit ? limiterSupplier.get(key).acquire() : 0;
            if (limiterDelayInMicros == 0) {
                try {
                    future.set(callable.call());
                } catch (InterruptedException e) { // $codepro.audit.disable logExceptions
                    // Restores the interrupt flag that the catch cleared before failing the
                    // future, so the worker thread still sees the interruption.
                    Thread.currentThread().interrupt();
                    future.setException(e);
                } catch (Throwable e) { // $codepro.audit.disable logExceptions
                    future.setException(e);
                } finally {
                    // In finally so the queue is told the task ended whether the call returned or
                    // threw; the done flag is set only after that notification.
                    RateLimitProcessingQueue.this.done(this);
                    done = true;
                }
            } else {
                // Held rather than run: the queue parks the key for the delay, then taken is
                // cleared so the task can be handed out again, and a worker is woken to retry it.
                RateLimitProcessingQueue.this.holdFor(getKey(), limiterDelayInMicros, TimeUnit.MICROSECONDS);
                this.checkLimit = false;
                this.taken = false;
                RateLimitProcessingQueue.this.signalWorker();
            }
        }

        @Override
        public void reject() {
            // Precondition, checked only with assertions enabled: a task already taken by a worker
            // must not be rejected; failing the future lets waiting callers see the rejection.
            assert !isTaken();
            RateLimitProcessingQueue.this.remove(this);
            future.setException(new RejectedExecutionException("Too many tasks for " + getKey()));
        }

        @Override
        public ListenableFuture<T> getResult() {
            return future;
        }

    }

    /**
     * Runnable counterpart with no future; an exception from the task propagates out of run after
     * completion is recorded.
     */
    class RateLimitedRunnableTask implements PendingTask {

        private final Runnable task;

        private final String key;

        private final RateLimiterSupplier limiterSupplier;

        private volatile boolean taken = false;

        private volatile boolean done = false;

        public RateLimitedRunnableTask(String key, Runnable task, RateLimiterSupplier limiterSupplier) {
            this.task = task;
            this.key = key;
            this.limiterSupplier = limiterSupplier;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public boolean isTaken() {
            return taken;
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public PendingTask take() {
            this.taken = true;
            return this;
        }

        @Override
        public void run() {
            // Unlike the callable task, this asks the limiter on every run, including the retry
            // after a hold.
            long limiterDelayInMicros = limiterSupplier.get(key).acquire();
            if (limiterDelayInMicros == 0) {
                try {
                    task.run();
                } finally {
                    RateLimitProcessingQueue.this.done(this);
                    done = true;
                }
            } else {
                // Same hold-and-requeue path as the callable task: park the key, clear taken, wake
                // a worker.
                RateLimitProcessingQueue.this.holdFor(getKey(), limiterDelayInMicros, TimeUnit.MICROSECONDS);
                this.taken = false;
                RateLimitProcessingQueue.this.signalWorker();
            }
        }

        @Override
        public void reject() {
            // Only removes the task from the queue; with no future, nothing reports the rejection
            // to the submitter.
            assert !isTaken();
            RateLimitProcessingQueue.this.remove(this);
        }

    }

}
