/*
 * Splits one total limit, read from a Spring property, evenly across the queue's current keys to
 * give each key's limit.
 */
package com.selvavel.common.collection;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.concurrent.TimeUnit;

import org.springframework.core.env.Environment;

public class GlobalQueueLimitSupplier implements QueueLimitSupplier {

    private final Supplier<Long> totalLimitSupplier;

    public GlobalQueueLimitSupplier(final Environment environment, final String totalLimitVar) {
        // The property is read at most once per ten minutes, so changes take up to that long to
        // apply; a missing property means 1,000,000.
        this.totalLimitSupplier = Suppliers.memoizeWithExpiration(new Supplier<Long>() {
            @Override
            public Long get() {
                return environment.getProperty(totalLimitVar, Long.class, 1000000L);
            }
        }, 10, TimeUnit.MINUTES);

    }


    @Override
    public long limitFor(ProcessingQueue queue, String key) {
        // Integer division, e.g. 1,000,000 with 3 keys gives 333,333 each; with no keys it throws
        // ArithmeticException.
        return totalLimitSupplier.get() / queue.keys().size();
    }


    @Override
    public long totalLimit() {
        return totalLimitSupplier.get();
    }
}
