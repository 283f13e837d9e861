/*
 * Tests a queue that keeps a task list per key, hands tasks to callers through poll and take, and
 * reports finished and rejected tasks to a listener. The worker threads drain it in parallel, and
 * the assertions check several behaviours: each key's tasks run in order and never overlap, keys
 * are served in turn, push jumps ahead, and past a per-key limit the oldest untaken task is
 * rejected. Held and purged keys and a global limit split among keys are covered too. The other
 * collection tests reuse limit and worker.
 */
package com.selvavel.common.collection;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.common.collection.ProcessingQueue.PendingTask;
import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.common.collection.callback.LoggingQueueRejectionCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

public class ConcurrentProcessingQueueTest {

    /**
     * Returns the same number for every key and as the total, so a test can set a small per-key
     * limit without an environment; limit(2) lets key "a" hold two tasks.
     */
    public static QueueLimitSupplier limit(long perKey) {
        return new QueueLimitSupplier() {
            @Override
            public long limitFor(ProcessingQueue queue, String key) {
                return perKey;
            }

            @Override
            public long totalLimit() {
                return perKey;
            }
        };
    }

    /** A caller's worker: takes and runs tasks until the queue stays empty for a while. */
    static Thread worker(ProcessingQueue queue) {
        Thread thread = new Thread(() -> {
            try {
                PendingTask task;
                // The 300 ms bound makes take return null once the queue has stayed empty that
                // long, which ends the loop so join() in the tests returns.
                while ((task = queue.take(300, TimeUnit.MILLISECONDS)) != null) {
                    task.run();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, so the thread
                // ends with the interrupt still visible.
                Thread.currentThread().interrupt();
            }
        });
        thread.start();
        return thread;
    }

    /**
     * Five tasks of "a" sleep 5 ms each while two workers run, so both workers would run "a" at
     * once if the queue released the key before its running task ended.
     */
    @Test
    void workersRunTasksOfEachKeyInOrderOneAtATime() throws Exception {
        // The mock environment does not define "test.limit", so the default limit applies, which
        // is far above the six tasks added here.
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("test", new MockEnvironment(), "test.limit",
                ProcessingQueueListener.EMPTY, new LoggingQueueRejectionCallback());
        List<String> runs = new CopyOnWriteArrayList<>();
        AtomicInteger runningForA = new AtomicInteger();
        // Counts any moment when a second "a" task starts while one is still running; it must stay
        // zero.
        AtomicInteger overlap = new AtomicInteger();
        for (int i = 0; i < 5; i++) {
            int n = i;
            queue.add("a", () -> {
                if (runningForA.incrementAndGet() > 1) {
                    overlap.incrementAndGet();
                }
                sleep(5);
                runs.add("a" + n);
                runningForA.decrementAndGet();
            });
        }
        // A callable task gives a future carrying its result; waiting at most 2 seconds keeps a
        // broken queue from hanging the test.
        ListenableFuture<Integer> result = queue.add("b", () -> 42);
        Thread first = worker(queue);
        Thread second = worker(queue);
        assertThat(result.get(2, TimeUnit.SECONDS)).isEqualTo(42);
        first.join();
        second.join();

        assertThat(runs).containsExactly("a0", "a1", "a2", "a3", "a4");
        assertThat(overlap.get()).isZero();
        assertThat(queue.size()).isZero();
        // Both keys are still listed after all tasks have run, so running a key empty does not
        // remove it; purge does, as a later test shows.
        assertThat(queue.keys()).containsExactlyInAnyOrder("a", "b");
    }

    /**
     * With no workers, poll alone shows which task the queue gives next.
     */
    @Test
    void keysAreServedRoundRobinAndPushGoesFirst() throws Exception {
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("test", limit(10), ProcessingQueueListener.EMPTY,
                new LoggingQueueRejectionCallback());
        queue.add("a", () -> {});
        queue.add("a", () -> {});
        queue.add("b", () -> {});
        // push puts this task ahead of the two added ones, bringing "a" to 3; a key never used
        // reports -1 instead of 0.
        queue.push("a", () -> {});
        assertThat(queue.sizeFor("a")).isEqualTo(3);
        assertThat(queue.sizeFor("c")).isEqualTo(-1);

        // Each poll takes one key's head, so the second poll must come from the other key and a
        // third finds nothing while both heads are out. Running first releases its key, and that
        // key's next task can then be polled.
        PendingTask first = queue.poll();
        assertThat(queue.poll().getKey()).isNotEqualTo(first.getKey());
        assertThat(queue.poll()).as("both heads are taken").isNull();
        first.run();
        assertThat(queue.poll().getKey()).isEqualTo(first.getKey());
    }

    /**
     * A polled task still counts toward its key's limit, so with a limit of 2 the third add
     * overflows and the oldest task not yet taken is dropped.
     */
    @Test
    void tasksPastTheKeyLimitAreRejectedOldestUntakenFirst() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        ProcessingQueueListener listener = new ProcessingQueueListener() {
            @Override
            public void processingFinished(PendingTaskQueue queue, int numberOfElements) {
                events.add("finished");
            }

            @Override
            public void processingRejected(PendingTaskQueue queue, int numberOfElements) {
                events.add("rejected " + numberOfElements);
            }
        };
        // limit(2) caps key "a" at two tasks: the polled one plus one waiting.
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("test", limit(2), listener,
                new LoggingQueueRejectionCallback());
        ListenableFuture<String> taken = queue.add("a", () -> "taken");
        PendingTask running = queue.poll();
        ListenableFuture<String> oldest = queue.add("a", () -> "oldest");
        ListenableFuture<String> newest = queue.add("a", () -> "newest");

        // The rejected future fails with RejectedExecutionException, while the listener gets one
        // event reporting a single rejected element.
        assertThatThrownBy(oldest::get).isInstanceOf(ExecutionException.class)
                .hasCauseInstanceOf(RejectedExecutionException.class).hasMessageContaining("Too many tasks for a");
        assertThat(events).containsExactly("rejected 1");
        // Still 2: the running task and "newest"; the rejection did not touch the task already
        // taken.
        assertThat(queue.sizeFor("a")).isEqualTo(2);
        running.run();
        queue.poll().run();
        assertThat(taken.get()).isEqualTo("taken");
        assertThat(newest.get()).isEqualTo("newest");
        assertThat(events).containsExactly("rejected 1", "finished", "finished");
    }

    @Test
    void heldKeyWaitsAndPurgeDropsTheKey() throws Exception {
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("test", limit(10), ProcessingQueueListener.EMPTY,
                new LoggingQueueRejectionCallback());
        queue.add("a", () -> {});
        // Holding "a" for 200 ms makes poll return null, while take waits until the hold ends and
        // then returns the task with the key unlocked.
        queue.holdFor("a", 200, TimeUnit.MILLISECONDS);
        assertThat(queue.isLocked("a")).isTrue();
        assertThat(queue.poll()).isNull();
        PendingTask task = queue.take(2, TimeUnit.SECONDS);
        assertThat(task).isNotNull();
        assertThat(queue.isLocked("a")).isFalse();
        task.run();

        queue.add("b", () -> {});
        queue.add("b", () -> {});
        // Purging drops both queued tasks and the key itself, leaving size 0 and nothing to poll.
        queue.purge("b");
        assertThat(queue.exist("b")).isFalse();
        assertThat(queue.size()).isZero();
        assertThat(queue.poll()).isNull();
    }

    @Test
    void globalLimitIsSharedAmongKeys() {
        // A total of 100 read from the environment is split evenly across the keys present: one
        // key gets 100, and four keys get 100 / 4 = 25 each.
        MockEnvironment environment = new MockEnvironment().withProperty("test.limit", "100");
        GlobalQueueLimitSupplier limits = new GlobalQueueLimitSupplier(environment, "test.limit");
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("test", limits, ProcessingQueueListener.EMPTY,
                new LoggingQueueRejectionCallback());
        queue.add("a", () -> {});
        assertThat(limits.limitFor(queue, "a")).isEqualTo(100);
        queue.add("b", () -> {});
        queue.add("c", () -> {});
        queue.add("d", () -> {});
        assertThat(limits.limitFor(queue, "a")).isEqualTo(25);
        assertThat(queue.totalLimit()).isEqualTo(100);
        // A property missing from the environment gives a total limit of 1000000.
        assertThat(new GlobalQueueLimitSupplier(new MockEnvironment(), "unset").totalLimit()).isEqualTo(1000000L);
    }

    /**
     * Swallows the interruption but restores the flag, so a task lambda can call it without
     * declaring a checked exception.
     */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
