/*
 * Listens to queue events and keeps per-key counters of added, started and processed tasks, plus
 * the latest queue size. Every ten minutes a scheduled check reads the logging interval from the
 * environment. When the interval changes, the check cancels any running MetadataLoggingTask and
 * starts a new one at that interval; that task logs and resets counters that are past their
 * thresholds.
 */
package com.selvavel.common.collection.logging;

import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

@SuppressWarnings("squid:S3740")
public class QueueLogger implements ProcessingQueueListener {

    static final Logger LOGGER = LoggerFactory.getLogger(QueueLogger.class);
    private final Environment environment;

    private final ScheduledExecutorService scheduler;

    /**
     * Entries expire ten minutes after loading, so edited threshold properties take effect on the
     * next load.
     */
    final LoadingCache<String, Integer> thresholdCache = CacheBuilder.newBuilder().expireAfterWrite(10, TimeUnit.MINUTES)
            .build(new CacheLoader<String, Integer>() {
                @Override
                public Integer load(String propertyName) throws Exception {
                    String property = environment.getProperty(propertyName);
                    if (property != null) {
                        return Integer.parseInt(property);
                    }
                    return null;
                }
            });

    /**
     * Keyed by subqueue key and shared with MetadataLoggingTask, which reads and resets the
     * entries.
     */
    final Map<String, QueueMetadata> queuesMetadata = new ConcurrentHashMap<>();

    /**
     * Last interval read from the environment; null until the first check, so the first check
     * always counts as a change, even for the default -1.
     */
    private Integer checkInterval = null;
    private ScheduledFuture<?> loggingTask;

    public QueueLogger(final String queueName, final Environment environment) {
        this.environment = environment;
        this.scheduler = Executors.newScheduledThreadPool(2,
                new ThreadFactoryBuilder().setNameFormat(queueName + "-logger-%d").setDaemon(true).build());

        // The first check runs one minute after construction and then every ten minutes, so
        // logging starts at the earliest about a minute after this logger is built.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Integer periodMsFromEnv = Integer
                        .parseInt(environment.getProperty(queueName + ".logging.check.interval", "-1"));
                if (!periodMsFromEnv.equals(checkInterval)) {
                    checkInterval = periodMsFromEnv;

                    if (loggingTask != null) {
                        // Cancelling with interruption stops the previous logging task before any
                        // replacement starts; with a period of zero or less, logging simply stops.
                        loggingTask.cancel(true);
                    }

                    if (periodMsFromEnv > 0) {
                        LOGGER.info("Scheduling new logger for {} every {} ms", queueName, periodMsFromEnv);
                        // E.g. an interval of 60000 logs one second after scheduling and then
                        // every minute.
                        loggingTask = scheduler.scheduleAtFixedRate(new MetadataLoggingTask(QueueLogger.this, queueName),
                                1000, periodMsFromEnv, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }, 1, 10, TimeUnit.MINUTES);
    }

    @Override
    public void addedElementsTo(PendingTaskQueue queue, int size) {
        // Each event adds the batch size to the key's counter and records the queue size seen
        // after the event.
        QueueMetadata metadata = metadataFor(queue.getKey());
        metadata.addAdded(size);
        metadata.setSize(queue.size());
    }

    @Override
    public void processingStarted(PendingTaskQueue queue, int size) {
        QueueMetadata metadata = metadataFor(queue.getKey());
        metadata.addStarted(size);
        metadata.setSize(queue.size());
    }

    @Override
    public void processingFinished(PendingTaskQueue queue, int size) {
        QueueMetadata metadata = metadataFor(queue.getKey());
        metadata.addProcessed(size);
        metadata.setSize(queue.size());
    }

    @Override
    public void removedSubqueue(PendingTaskQueue queue) {
        // Dropping the entry stops logging for a removed subqueue; a later event for the same key
        // starts fresh counters.
        queuesMetadata.remove(queue.getKey());
    }

    private QueueMetadata metadataFor(String queueKey) {
        // computeIfAbsent creates at most one metadata object per key, even when events arrive
        // concurrently.
        return queuesMetadata.computeIfAbsent(queueKey, key -> new QueueMetadata());
    }


    public Map<String, QueueMetadata> getQueuesMetadata() {
        return queuesMetadata;
    }

    /**
     * The counters are atomic so listener threads can update them while the logging task reads and
     * resets them; reset does not clear size.
     */
    static final class QueueMetadata {

        private final AtomicInteger size = new AtomicInteger(0);
        private final AtomicInteger added = new AtomicInteger(0);
        private final AtomicInteger started = new AtomicInteger(0);
        private final AtomicInteger processed = new AtomicInteger(0);
        private DateTime sinceDateTime = DateTimeUtils.nowLocal();

        private QueueMetadata() {

        }

        public final void addAdded(int added) {
            this.added.addAndGet(added);
        }

        public final void addStarted(int started) {
            this.started.addAndGet(started);
        }

        public final void addProcessed(int processed) {
            this.processed.addAndGet(processed);
        }

        public final void reset() {
            this.added.set(0);
            this.started.set(0);
            this.processed.set(0);
            sinceDateTime = DateTimeUtils.nowLocal();
        }

        public final boolean exceedsItems(int threshold) {
            // Inclusive sum of the three counters: with threshold 1000, a sum of exactly 1000
            // already triggers.
            return this.added.get() + this.started.get() + this.processed.get() >= threshold;
        }

        public final boolean isOlderThan(long millis) {
            // Strictly greater: with 300000 ms, an age of exactly 300000 ms does not yet count as
            // older.
            return DateTimeUtils.nowLocal().getMillis() - sinceDateTime.getMillis() > millis;
        }

        public final void setSize(int size) {
            this.size.set(size);
        }

        @Override
        public final String toString() {
            return "{" +
                    "size=" + size +
                    ", added=" + added +
                    ", started=" + started +
                    ", processed=" + processed +
                    ", sinceDateTime=" + DateTimeConverter.date2String(sinceDateTime) +
                    '}';
        }
    }

}
