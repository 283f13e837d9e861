/*
 * Periodic task that logs and resets each key's queue metadata once its counters or its age pass a
 * threshold read from the environment.
 */
package com.selvavel.common.collection.logging;

import com.google.common.base.MoreObjects;
import com.google.common.cache.CacheLoader;

import java.util.Map;

class MetadataLoggingTask implements Runnable {

    private String queueName;
    private QueueLogger queueLogger;

    MetadataLoggingTask(QueueLogger queueLogger, String queueName) {
        this.queueLogger = queueLogger;
        this.queueName = queueName;
    }

    @Override
    public void run() {
        for (Map.Entry<String, QueueLogger.QueueMetadata> entry : queueLogger.queuesMetadata.entrySet()) {
            QueueLogger.QueueMetadata metadata = entry.getValue();
            // Thresholds are looked up for each entry through the cache, defaulting to 1000 items
            // and 300000 ms (five minutes) when the property is unset.
            Integer thresholdItems = MoreObjects.firstNonNull(threshold(queueName + ".logging.threshold.items"), 1000);
            Integer thresholdTime = MoreObjects.firstNonNull(threshold(queueName + ".logging.threshold.millis"),
                    300000);

            // Either condition triggers; e.g. 400 added, 400 started and 200 processed sum to
            // 1000, which meets the default. Reset restarts the counters and the age clock.
            if (metadata.exceedsItems(thresholdItems)
                    || metadata.isOlderThan(thresholdTime)) {
                QueueLogger.LOGGER.info("{} metadata for key {}: {}", queueName, entry.getKey(), metadata);
                metadata.reset();
            }
        }
    }

    // An unset property makes the cache loader return null, which the cache reports as an exception
    private Integer threshold(String property) {
        try {
            return queueLogger.thresholdCache.getUnchecked(property);
        } catch (CacheLoader.InvalidCacheLoadException e) {
            return null;
        }
    }
}
