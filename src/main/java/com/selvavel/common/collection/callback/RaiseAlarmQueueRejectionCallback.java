/*
 * Reacts to rejections from a full subqueue by logging a warning and raising an alarm for its key,
 * at most once per key within DELAY_MINUTES. The alarm is created on the given executor, so handle
 * returns without waiting for the source lookup or for the alarm itself.
 */
package com.selvavel.common.collection.callback;

import com.selvavel.common.collection.ProcessingQueue.PendingTaskQueue;
import com.selvavel.common.service.AlarmCreator;
import com.selvavel.common.service.AlarmSourceProvider;
import com.selvavel.model.ManagedObject;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class RaiseAlarmQueueRejectionCallback implements QueueRejectionCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(RaiseAlarmQueueRejectionCallback.class);

    private final AlarmCreator alarmCreator;

    private final AlarmSourceProvider sourceProvider;

    /**
     * Per key, the time before which further rejections are ignored; entries are overwritten on
     * each alarm and never removed.
     */
    private final Map<String, DateTime> alarmSuppressedUntil = Maps.newConcurrentMap();

    private final ExecutorService executorService;

    /**
     * Maps a queue key to the tenant passed to the source provider; by default the key itself is
     * used.
     */
    private Function<String, String> extractTenantFromKey = Function.identity();

    @Autowired
    public RaiseAlarmQueueRejectionCallback(AlarmCreator alarmCreator, AlarmSourceProvider sourceProvider,
            ExecutorService executorService) {
        this.alarmCreator = alarmCreator;
        this.sourceProvider = sourceProvider;
        this.executorService = executorService;
    }

    @Override
    public void handle(PendingTaskQueue queue, int rejectedTasksNumber) {
        String key = queue.getKey();
        DateTime suppressedUntil = this.alarmSuppressedUntil.get(key);
        // A rejection within one minute of the last alarm for this key returns here without
        // logging or alarming.
        if (suppressedUntil != null && suppressedUntil.isAfterNow()) {
            return;
        }

        this.alarmSuppressedUntil.put(queue.getKey(), DateTimeUtils.nowDateTimeLocal().plusMinutes(DELAY_MINUTES));

        LOGGER.warn("{} for key {} is full, rejecting {} elements from {}", queue.getName(), queue.getKey(),
                rejectedTasksNumber, queue.size());

        this.executorService.submit(new Runnable() { // $codepro.audit.disable anonymousClassMustBeStatic

            @Override
            public void run() {
                String key = queue.getKey();
                ManagedObject source = sourceProvider.getOrCreate(extractTenantFromKey.apply(key));
                // No alarm is raised when the provider yields no source for the tenant.
                if (source != null) {
                    alarmCreator.createFor(source, key);
                }
            }
        });
    }

    public void setExtractTenantFromKey(Function<String, String> extractTenantFromKey) {
        this.extractTenantFromKey = extractTenantFromKey;
    }

}
