/*
 * Tests ConcurrentBatchProcessingQueue through a batch factory that records each batch as its key
 * followed by its elements, e.g. "a[1, 2]". The tests cover batches capped at the bulk size,
 * elements pushed ahead of ones added earlier, batches split by a condition, the locking of a key
 * while its batch is out, dropping past the per-key limit, and failure when no factory is set.
 */
package com.selvavel.common.collection;

import static com.selvavel.common.collection.ConcurrentProcessingQueueTest.limit;
import static com.selvavel.common.collection.ConcurrentProcessingQueueTest.worker;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.common.collection.ProcessingQueue.PendingTask;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.common.collection.callback.LoggingQueueRejectionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ConcurrentBatchProcessingQueueTest {

    /**
     * A thread-safe list, since the worker thread appends batches to it.
     */
    final List<String> batches = new CopyOnWriteArrayList<>();

    /**
     * maxBulkSize caps the elements per batch; perKeyLimit goes through limit(...) from
     * ConcurrentProcessingQueueTest.
     */
    ConcurrentBatchProcessingQueue<Integer> queue(int maxBulkSize, long perKeyLimit) {
        ConcurrentBatchProcessingQueue<Integer> queue = new ConcurrentBatchProcessingQueue<>("bulk", limit(perKeyLimit),
                maxBulkSize, ProcessingQueueListener.EMPTY, new LoggingQueueRejectionCallback());
        // Each task, when it runs, records the key followed by a new list copied from its
        // elements.
        queue.setBatchProcessingFactory((key, elements) -> () -> batches.add(key + new ArrayList<>(elements)));
        return queue;
    }

    @Test
    void workersGetBatchesOfAtMostMaxBulkSizePerKey() throws Exception {
        ConcurrentBatchProcessingQueue<Integer> queue = queue(2, 100);
        queue.add("a", Arrays.asList(1, 2, 3));
        queue.add("b", 9);
        queue.push("a", Arrays.asList(7, 8));
        // 3 + 1 + 2 = 6 elements across both keys.
        assertThat(queue.size()).isEqualTo(6);

        worker(queue).join();

        // With a bulk size of 2, the five elements of a split into [7, 8], [1, 2] and [3], and the
        // single element of b forms its own batch.
        assertThat(batches).containsExactlyInAnyOrder("a[7, 8]", "a[1, 2]", "a[3]", "b[9]");
        // push put 7 and 8 ahead of the elements added earlier.
        assertThat(batches.indexOf("a[7, 8]")).isLessThan(batches.indexOf("a[1, 2]"));
        assertThat(queue.size()).isZero();
    }

    @Test
    void conditionSplitsBatchesAndALockedKeyWaitsForItsBatch() throws Exception {
        ConcurrentBatchProcessingQueue<Integer> queue = queue(10, 100);
        // A next element joins the batch only when its parity matches that of the batch's first
        // element, so [2, 4, 5, 7] splits at 5 into [2, 4] and [5, 7].
        queue.setBatchConditionSupplier((key, batch, next) -> next % 2 == batch.get(0) % 2);
        queue.add("a", Arrays.asList(2, 4, 5, 7));

        PendingTask even = queue.poll();
        assertThat(queue.poll()).as("key a is locked while its batch is out").isNull();
        // Running the batch frees key a, so the next poll returns its second batch.
        even.run();
        queue.poll().run();
        assertThat(batches).containsExactly("a[2, 4]", "a[5, 7]");

        // Once concurrency is allowed, key a gives out a second batch while the first is still
        // unrun. The parity condition splits 1 and 2 into two batches.
        queue.setAllowConcurrent(true);
        queue.add("a", Arrays.asList(1, 2));
        assertThat(queue.poll()).isNotNull();
        assertThat(queue.poll()).isNotNull();
    }

    @Test
    void elementsPastTheLimitAreDroppedFromTheHead() throws Exception {
        // With a limit of 2, adding 1, 2 and then 3 keeps only 2 and 3, and the empty add changes
        // nothing.
        ConcurrentBatchProcessingQueue<Integer> queue = queue(10, 2);
        queue.add("a", Arrays.asList(1, 2));
        queue.add("a", 3);
        queue.add("a", Collections.<Integer>emptyList());
        assertThat(queue.sizeFor("a")).isEqualTo(2);
        queue.poll().run();
        assertThat(batches).containsExactly("a[2, 3]");
    }

    @Test
    void takeWithoutFactoryFails() {
        // No setBatchProcessingFactory call, so poll cannot build a task for a's batch.
        ConcurrentBatchProcessingQueue<Integer> queue = new ConcurrentBatchProcessingQueue<>("bulk", limit(1), 1,
                ProcessingQueueListener.EMPTY, new LoggingQueueRejectionCallback());
        queue.add("a", 1);
        assertThatThrownBy(queue::poll).isInstanceOf(IllegalStateException.class);
    }
}
