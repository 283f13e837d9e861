/*
 * Checks the rejection callback that raises alarms. The callback turns a rejected key into a
 * tenant through a configurable function and the tenant into a source object, then raises an alarm
 * only when a source is found.
 */
package com.selvavel.common.collection.callback;

import static com.selvavel.common.collection.ConcurrentProcessingQueueTest.limit;
import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.common.collection.ConcurrentProcessingQueue;
import com.selvavel.common.collection.ProcessingQueue.ProcessingQueueListener;
import com.selvavel.model.ManagedObject;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class RaiseAlarmQueueRejectionCallbackTest {

    @Test
    void raisesOneAlarmAMinutePerKeyOnTheTenantsSource() {
        ManagedObject<?> source = new ManagedObject<>();
        List<String> alarms = new CopyOnWriteArrayList<>();
        // Each alarm adds the key and marks whether it was raised on the expected source. Only
        // tenant "t1" maps to a source, and the direct executor runs alarm work on the calling
        // thread, so the list is complete before the assertion.
        RaiseAlarmQueueRejectionCallback callback = new RaiseAlarmQueueRejectionCallback(
                (mo, key) -> alarms.add(key + (mo == source ? " on source" : "")),
                tenant -> tenant.equals("t1") ? source : null, MoreExecutors.newDirectExecutorService());
        // The tenant is the text before the first ':', so "t1:meas" gives "t1".
        callback.setExtractTenantFromKey(key -> key.split(":")[0]);
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("meas", limit(1), ProcessingQueueListener.EMPTY,
                callback);

        // With limit(1), each key overflows twice, yet "t1:meas" raises a single alarm, and
        // "t2:meas" raises none because its tenant has no source.
        for (int i = 0; i < 3; i++) {
            queue.add("t1:meas", () -> {});
            queue.add("t2:meas", () -> {});
        }

        assertThat(alarms).containsExactly("t1:meas on source");
    }
}
