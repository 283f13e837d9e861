/*
 * Groups elements into per-key subqueues and hands them out as batch tasks, taking keys in
 * round-robin order. Producers call add or push. These create the key's subqueue on first use,
 * enforce a per-key limit, keep a shared element count and wake waiting consumers. Consumers call
 * poll or take, which hold the Guava monitor while nextTask drains one batch and locks its
 * subqueue; the task's run unlocks it and wakes waiters again. A processing factory must be set
 * before the first poll or take. Timed holds keep a key's batches back until they end.
 */
package com.selvavel.common.collection;

import com.selvavel.common.collection.callback.QueueRejectionCallback;
import com.google.common.collect.Iterators;
import com.google.common.util.concurrent.Monitor;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections.iterators.ReverseListIterator;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConcurrentBatchProcessingQueue<T> implements BatchProcessingQueue<T> {
    private static final Logger LOG = LoggerFactory.getLogger(ConcurrentBatchProcessingQueue.class);

    private final Monitor monitor = new Monitor();
    /**
     * A subqueue is ready when it is not on hold, not empty, and not locked by a running batch
     * (the lock is ignored when concurrent batches are allowed). Waiters re-check this guard only
     * when the monitor is entered or left, which is why every change that can make a subqueue
     * ready calls notifyWaiters.
     */
    private final Monitor.Guard notEmpty = new Monitor.Guard(monitor) {
        @Override
        public boolean isSatisfied() {
            for (BatchSubqueue<?> subqueue : subqueues.values()) {
                if (subqueue.isReady()) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Keyed by the interned key; in this class entries are created only by subqueueFor and removed
     * only by purge.
     */
    final Map<String, BatchSubqueue<T>> subqueues;

    /**
     * Count of elements over all subqueues. BatchSubqueue updates it on every add, push, drain,
     * rejection and clear.
     */
    private final AtomicLong totalSize;

    /**
     * Endless cycle over the map's values. Each nextTask walks one lap of it, so the next call
     * resumes after the subqueue served last.
     */
    private final Iterator<BatchSubqueue<T>> subqueueCycle;

    private final QueueLimitSupplier limitSupplier;

    private final String name;

    private final ScheduledExecutorService scheduler;

    /**
     * Upper bound on elements per drained batch, though a non-empty ready subqueue always yields
     * at least one.
     */
    private final int maxBulkSize;

    private BatchProcessingFactory<T> processingFactory;

    private BatchConditionSupplier<T> conditionSupplier;

    private final QueueRejectionCallback rejectionCallback;

    private final ProcessingQueueListener listener;


    /**
     * When true, a subqueue stays ready while its batch runs, so several batches of one key can
     * run at once.
     */
    private boolean allowConcurrent = false;

    public ConcurrentBatchProcessingQueue(String name, QueueLimitSupplier limitSupplier, int maxBulkSize, ProcessingQueueListener listener,
        QueueRejectionCallback rejectionCallback) {

        this.subqueues = new ConcurrentHashMap<>();
        this.totalSize = new AtomicLong(0);
        this.subqueueCycle = Iterators.cycle(subqueues.values());
        this.limitSupplier = limitSupplier;
        this.name = name;
        // Single daemon thread, used only to wake waiters when a hold expires.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat(
                name + "-batch-queue-scheduler-%d").setDaemon(true).build());
        this.maxBulkSize = maxBulkSize;
        this.rejectionCallback = rejectionCallback;
        this.listener = listener;
    }

    @Override
    public void setBatchProcessingFactory(BatchProcessingFactory<T> factory) {
        // The first factory wins; later calls only log a warning.
        if (this.processingFactory != null) {
            LOG.warn("Processing factory can be set only once for queue. Skipping overwrite try for {}", name);
            return;
        }
        this.processingFactory = factory;
    }

    @Override
    public void setBatchConditionSupplier(BatchConditionSupplier<T> supplier) {
        if (conditionSupplier != null) {
            LOG.warn("Condition Supplier can be set only once for queue. Skipping overwrite try for {}", name);
            return;
        }
        this.conditionSupplier = supplier;
    }

    public void setAllowConcurrent(boolean allowConcurrent) {
        this.allowConcurrent = allowConcurrent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void add(String key, T elem) {
        try {
            BatchSubqueue<T> subqueue = subqueueFor(key);
            subqueue.add(elem);
            listener.addedElementsTo(subqueue, 1);
        } finally {
            // Runs even when adding or the listener throws, so consumers still re-check readiness.
            notifyWaiters();
        }
    }

    @Override
    public void add(String key, Collection<T> elements) {
        try {
            BatchSubqueue<T> subqueue = subqueueFor(key);
            subqueue.add(elements);
            listener.addedElementsTo(subqueue, elements.size());
        } finally {
            notifyWaiters();
        }
    }

    @Override
    public void push(String key, T elem) {
        try {
            BatchSubqueue<T> subqueue = subqueueFor(key);
            // push puts the element at the head, so it is drained before the elements already
            // queued.
            subqueue.push(elem);
            listener.addedElementsTo(subqueue, 1);
        } finally {
            notifyWaiters();
        }
    }

    @Override
    public void push(String key, Collection<T> elems) {
        try {
            BatchSubqueue<T> subqueue = subqueueFor(key);
            subqueue.push(elems);
            listener.addedElementsTo(subqueue, elems.size());
        } finally {
            notifyWaiters();
        }
    }

    @Override
    public long size() {
        return totalSize.get();
    }

    @Override
    public long totalLimit() {
        return limitSupplier.totalLimit();
    }

    @Override
    public int sizeFor(String key) {
        // Checked first because subqueueFor would create a subqueue for an unknown key; unknown
        // keys give -1.
        if (subqueues.containsKey(key)) {
            return subqueueFor(key).size();
        }
        return -1;
    }

    @Override
    public boolean exist(String key) {
        return this.subqueues.containsKey(key);
    }

    @Override
    public void holdFor(final String key, long time, TimeUnit unit) {
        if (!subqueues.containsKey(key)) {
            return;
        }
        LOG.debug("{} hold for tenant {} for {} ms", name, key, unit.toMillis(time));
        subqueueFor(key).hold(time, unit);
        // Time passing does not re-evaluate the guard, so a wakeup is scheduled for when the hold
        // ends. Without it, waiters would stay blocked until some other add or finished task.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                notifyWaiters();
            }
        }, time, unit);
    }

    @Override
    public boolean isLocked(String key) {
        if (!subqueues.containsKey(key)) {
            return false;
        }
        // Reports the timed hold only, not whether a batch of the key is running.
        return subqueueFor(key).isHeld();
    }

    @Override
    public PendingTask poll() {
        // Returns null at once when no subqueue is ready instead of waiting.
        if (monitor.enterIf(notEmpty)) {
            try {
                return nextTask();
            } finally {
                monitor.leave();
            }
        }
        return null;
    }

    @Override
    public PendingTask take(long timeout, TimeUnit unit) throws InterruptedException {
        // Blocks up to the timeout for a ready subqueue and returns null on timeout; interruption
        // surfaces as InterruptedException.
        if (monitor.enterWhen(notEmpty, timeout, unit)) {
            try {
                return nextTask();
            } finally {
                monitor.leave();
            }
        }
        return null;
    }

    @Override
    public Set<String> keys() {
        // Live key view of the map, so it changes as subqueues are created and purged.
        return subqueues.keySet();
    }

    @Override
    public void purge(String key) {
        // Removing before clearing means a later add under the same key creates a fresh subqueue;
        // clear subtracts the dropped elements from totalSize.
        BatchSubqueue<T> subqueue = subqueues.remove(key);
        if (subqueue != null) {
            subqueue.clear();
            listener.removedSubqueue(subqueue);
            LOG.info("Delete subqueue for queue:{} key:{}", getName(), key);
        }
    }

    /**
     * Walks at most one lap of subqueues and skips those whose drainBatch is empty because they
     * are held, locked or empty. Example: with subqueue A locked, B holding 3 elements and
     * maxBulkSize 2, A gives nothing and B gives a batch of two. B is then locked. Returns null if
     * no subqueue gives a batch.
     */
    private PendingTask nextTask() {
        checkFactory();
        for (Iterator<BatchSubqueue<T>> it = cyclingSubqueues(); it.hasNext(); ) {
            BatchSubqueue<T> subqueue = it.next();
            final List<T> batch = subqueue.drainBatch();
            if (batch.isEmpty()) {
                continue;
            } else {
                BatchPendingTask task = new BatchPendingTask(subqueue.getKey(), processingFactory.fromCollection(subqueue.getKey(), batch), batch.size());
                // Makes this subqueue not ready, unless concurrent batches are allowed, until the
                // task's run clears the flag.
                subqueue.locked = true;
                listener.processingStarted(subqueue, batch.size());

                return task;
            }
        }
        return null;
    }

    private void checkFactory() {
        if (processingFactory == null) {
            LOG.warn("processing factory is not set for batch queue {}", name);
            // nextTask calls this first, so poll and take throw IllegalStateException rather than
            // returning tasks without a runnable.
            throw new IllegalStateException("processing factory is not set for batch queue " + name);
        }
    }


    /**
     * Wraps the factory's runnable for one drained batch; count is the batch size reported to the
     * listener when processing finishes.
     */
    class BatchPendingTask implements PendingTask {
        public BatchPendingTask(String key, Runnable task, int count) {
            this.task = task;
            this.key = key;
            this.count = count;
        }

        private boolean taken = false;
        private boolean done = false;
        private int count;
        private String key;
        private Runnable task;
        private final ConcurrentBatchProcessingQueue<T> queue = ConcurrentBatchProcessingQueue.this;


        @Override
        public String getKey() {
            return key;
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public void reject() {

        }

        @Override
        public PendingTask take() {
            taken = true;
            return this;
        }

        @Override
        public boolean isTaken() {
            return taken;
        }

        @Override
        public void run() {
            LOG.debug("Executing Batch Processing task for key {}", key);
            try {
                task.run();
            } finally {
                done = true;
                // Checked first because subqueueFor would recreate a subqueue that was purged
                // while the batch ran.
                if (queue.subqueues.containsKey(getKey())) {
                    BatchSubqueue<T> batchSubqueue = queue.subqueueFor(getKey());
                    batchSubqueue.locked = false;
                    listener.processingFinished(batchSubqueue, count);
                }
                // Unlocking can make the subqueue ready again, so waiters are woken even when the
                // task threw.
                notifyWaiters();
            }
        }

    }


    /**
     * Holds one key's elements in a deque; every change synchronizes on that deque. Batches drain
     * from the head; add appends to the tail and push inserts at the head. It updates the outer
     * queue's totalSize and reads its maxBulkSize and allowConcurrent.
     */
    class BatchSubqueue<E> implements PendingTaskQueue {

        private final String name;

        private final String key;

        private final QueueLimitSupplier limitSupplier;

        private final ConcurrentBatchProcessingQueue<E> queue;

        private final ProcessingQueueListener listener;

        private final QueueRejectionCallback rejectionCallback;

        private final BatchConditionSupplier<E> conditionSupplier;

        private final Deque<E> elements;

        /**
         * Set by nextTask and cleared by BatchPendingTask.run; volatile so the guard sees the
         * latest value.
         */
        private volatile boolean locked = false;

        /**
         * Starts at construction time, so a new subqueue is not held.
         */
        private volatile DateTime holdUntil;

        public BatchSubqueue(String name, String key, QueueLimitSupplier limitSupplier, QueueRejectionCallback rejectionCallback,
            BatchConditionSupplier<E> conditionSupplier, ConcurrentBatchProcessingQueue<E> queue, ProcessingQueueListener listener) {
            this.elements = new LinkedList<>();
            this.holdUntil = new DateTime();
            this.name = name;
            this.key = key;
            this.limitSupplier = limitSupplier;
            this.rejectionCallback = rejectionCallback;
            this.conditionSupplier = conditionSupplier;
            this.queue = queue;
            this.listener = listener;
        }

        @Override
        public int size() {
            return elements.size();
        }

        public final void add(final E element) {
            synchronized (elements) {
                elements.add(element);
                totalSize.incrementAndGet();
                checkRejection(1);
            }
        }

        public final void add(final Collection<E> collection) {
            synchronized (elements) {
                elements.addAll(collection);
                totalSize.addAndGet(collection.size());
                checkRejection(collection.size());
            }
        }

        public final void push(final E element) {
            synchronized (elements) {
                elements.push(element);
                totalSize.incrementAndGet();
                checkRejection(1);
            }
        }

        public final void push(final Collection<E> collection) {
            synchronized (elements) {
                @SuppressWarnings("unchecked")
                Iterator<E> it = new ReverseListIterator(new ArrayList<>(collection));
                while (it.hasNext()) {
                    E e = it.next();
                    elements.push(e);
                }
                totalSize.addAndGet(collection.size());
                checkRejection(collection.size());
            }
        }

        /**
         * Returns an empty list when not ready. Otherwise it takes up to maxBulkSize head elements
         * that the condition supplier accepts and subtracts them from totalSize.
         */
        public final List<E> drainBatch() {
            synchronized (elements) {
                if (!isReady()) {
                    return Collections.emptyList();
                }
                List<E> result = collectBatch(maxBulkSize, conditionSupplier);
                totalSize.addAndGet(-result.size());
                return result;
            }
        }

        public final void clear() {
            synchronized (elements) {
                totalSize.addAndGet(-elements.size());
                elements.clear();
            }
        }

        // Over the per-key limit: drop elements from the head and report them as rejected.
        private void checkRejection(int count) {
            // The test uses the size before this call's elements. With limit 100, a subqueue of
            // 100 receiving 3 reaches 103, then loses 3 from the head and is back at 100. A
            // subqueue of 99 receiving 3 keeps all 102.
            if (count > 0 && elements.size() - count >= limitSupplier.limitFor(queue, key)) {
                // With no supplier, this pops exactly count elements from the head and ignores the
                // batch condition.
                collectBatch(count, null);
                totalSize.addAndGet(-count);
                rejectionCallback.handle(this, count);
                listener.processingRejected(this, count);
            }
        }

        private List<E> collectBatch(int maxSize, BatchConditionSupplier<E> supplier) {
            synchronized (elements) {
                List<E> batch = new ArrayList<>(maxSize);

                // The first element is always taken, even when maxSize is 0 or the supplier would
                // refuse it. After that, elements are taken while the batch is below maxSize and
                // the supplier, if any, accepts the next head. Example: maxSize 3 and [a, b, c, d]
                // with the supplier refusing c gives [a, b].
                while (!elements.isEmpty() && (batch.isEmpty() || (batch.size() < maxSize && (supplier == null || supplier.wantNext(key, batch, elements.peekFirst()))))) {
                    batch.add(elements.pop());
                }

                return batch;

            }
        }

        public final void hold(long time, TimeUnit unit) {
            // Replaces any earlier hold, so a shorter new hold also shortens the current one.
            holdUntil = new DateTime().plus(unit.toMillis(time));
        }

        public final boolean isReady() {
            if (allowConcurrent) {
                return !isHeld() && !isEmpty();
            } else {
                return !isHeld() && !locked && !isEmpty();
            }

        }

        private boolean isHeld() {
            return (holdUntil != null && holdUntil.isAfterNow());
        }

        private boolean isEmpty() {
            return elements.isEmpty();
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getKey() {
            return key;
        }

    }

    /**
     * Limits the shared cycle to the current subqueue count, so one call visits each subqueue
     * about once.
     */
    private Iterator<BatchSubqueue<T>> cyclingSubqueues() {
        return Iterators.limit(subqueueCycle, subqueues.size());
    }

    private void notifyWaiters() {
        // Leaving the monitor re-checks guards and signals waiters. If another thread holds the
        // monitor, its own leave does the same.
        if (monitor.tryEnter()) {
            monitor.leave();
        }
    }

    /**
     * Double-checked under the map's lock, so each key gets one subqueue and one createdSubqueue
     * event even when threads race.
     */
    private BatchSubqueue<T> subqueueFor(String key) {
        BatchSubqueue<T> subqueue = subqueues.get(key);
        if (subqueue == null) {
            synchronized (subqueues) {
                subqueue = subqueues.get(key);
                if (subqueue == null) {
                    subqueue = new BatchSubqueue<>(name, key.intern(), limitSupplier, rejectionCallback, conditionSupplier, this, listener);
                    subqueues.put(key.intern(), subqueue);
                    listener.createdSubqueue(subqueue);
                    LOG.info("Add subqueue for queue:{} key:{}", getName(), key);
                }
            }
        }
        return subqueue;
    }

}
