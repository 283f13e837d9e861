/*
 * Checks QueueLogger's per-key counters as fed through a multi-listener, and how a
 * MetadataLoggingTask run resets them. The test also checks that purging a key drops its entry.
 */
package com.selvavel.common.collection.logging;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.common.collection.ConcurrentProcessingQueue;
import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.common.collection.callback.LoggingQueueRejectionCallback;
import com.selvavel.common.collection.GlobalQueueLimitSupplier;
import com.selvavel.common.collection.listener.ProcessingQueueMultiListener;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

class QueueLoggerTest {

    @Test
    void countsPerKeyActivityThroughTheMultiListenerAndResetsOnceLogged() throws Exception {
        // The logging threshold comes from the environment under a property prefixed with the
        // queue name "meas".
        MockEnvironment environment = new MockEnvironment().withProperty("meas.logging.threshold.items", "6");
        QueueLogger logger = new QueueLogger("meas", environment);
        AtomicInteger finished = new AtomicInteger();
        // The logger is in the initial list and a second listener is added later; both receive
        // every event.
        ProcessingQueueMultiListener listener = new ProcessingQueueMultiListener(Collections.singletonList(logger));
        listener.addListener(new ProcessingQueueListener() {
            @Override
            public void processingFinished(PendingTaskQueue queue, int numberOfElements) {
                finished.addAndGet(numberOfElements);
            }
        });
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("meas",
                new GlobalQueueLimitSupplier(environment, "meas.limit"), listener, new LoggingQueueRejectionCallback());
        queue.add("a", () -> {});
        queue.add("a", () -> {});
        queue.add("b", () -> {});
        queue.poll().run();
        queue.poll().run();
        queue.poll().run();

        // Each of the three finished tasks reports one element, giving 3.
        assertThat(finished.get()).isEqualTo(3);
        assertThat(logger.getQueuesMetadata().get("a").toString()).contains("size=0, added=2, started=2, processed=2");

        // After one logging run, the counters of "a" are reset to zero, while those of "b" keep
        // their values.
        new MetadataLoggingTask(logger, "meas").run();
        assertThat(logger.getQueuesMetadata().get("a").toString()).contains("added=0, started=0, processed=0");
        assertThat(logger.getQueuesMetadata().get("b").toString()).as("under the threshold")
                .contains("added=1, started=1, processed=1");

        // Purging "b" removes its metadata entry as well as its tasks.
        queue.purge("b");
        assertThat(logger.getQueuesMetadata()).containsOnlyKeys("a");
    }
}
