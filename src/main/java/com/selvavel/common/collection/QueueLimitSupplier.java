/*
 * Gives the per-key and overall element limits of a processing queue.
 */
package com.selvavel.common.collection;

public interface QueueLimitSupplier {


    long limitFor(ProcessingQueue queue, String key);

    long totalLimit();
}
