/*
 * Tests a queue that asks a per-key Limiter how long to wait before each task runs. A task that
 * must wait holds its key and runs again later. Callables and runnables are checked for how often
 * each asks for a permit.
 */
package com.selvavel.common.collection;

import static com.selvavel.common.collection.ConcurrentProcessingQueueTest.limit;
import static com.selvavel.common.collection.ConcurrentProcessingQueueTest.worker;
import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.common.collection.callback.LoggingQueueRejectionCallback;
import com.selvavel.common.concurrent.Limiter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class RateLimitProcessingQueueTest {

    @Test
    void aTaskThatMustWaitHoldsItsKeyAndRunsLater() throws Exception {
        AtomicInteger permits = new AtomicInteger();
        // the first permit of key "slow" is due in 200 ms, later ones are free
        Limiter slow = () -> permits.getAndIncrement() == 0 ? 200_000 : 0;
        // Keys other than "slow" get UNLIMITED, so "free" never waits.
        RateLimitProcessingQueue queue = new RateLimitProcessingQueue("rate", limit(10),
                key -> key.equals("slow") ? slow : RateLimitProcessingQueue.UNLIMITED, ProcessingQueueListener.EMPTY,
                new LoggingQueueRejectionCallback());
        long start = System.nanoTime();
        ListenableFuture<Long> late = queue.add("slow", () -> System.nanoTime());
        ListenableFuture<Long> free = queue.add("free", () -> System.nanoTime());

        // Only the "slow" task can leave its key locked, so this poll took that task. Running it
        // hits the 200 ms wait, so its future stays open and the key is held until a worker
        // retries it.
        queue.poll().run();
        assertThat(late.isDone()).isFalse();
        assertThat(queue.isLocked("slow")).isTrue();
        Thread thread = worker(queue);
        long lateAt = late.get(2, TimeUnit.SECONDS);
        thread.join();

        assertThat(free.get() - start).isLessThan(TimeUnit.MILLISECONDS.toNanos(200));
        // The lower bound is 190 ms rather than 200, leaving a small margin for timer precision.
        assertThat(lateAt - start).isGreaterThanOrEqualTo(TimeUnit.MILLISECONDS.toNanos(190));
        assertThat(permits.get()).as("the retried callable does not acquire again").isEqualTo(1);
    }

    /**
     * The limiter asks for a 50 ms wait on its first call and none after. The runnable therefore
     * runs once but asks for two permits: one on the attempt that waited and one on the retry.
     */
    @Test
    void aRunnableAcquiresOnEveryAttempt() throws Exception {
        AtomicInteger permits = new AtomicInteger();
        AtomicInteger runs = new AtomicInteger();
        // Each key gets a new limiter lambda, but all of them share the one permit counter.
        RateLimitProcessingQueue queue = new RateLimitProcessingQueue("rate", limit(10),
                key -> () -> permits.getAndIncrement() == 0 ? 50_000 : 0, ProcessingQueueListener.EMPTY,
                new LoggingQueueRejectionCallback());
        queue.add("k", () -> {
            runs.incrementAndGet();
        });
        worker(queue).join();
        assertThat(runs.get()).isEqualTo(1);
        assertThat(permits.get()).isEqualTo(2);
        assertThat(queue.size()).isZero();
    }
}
