/*
 * A keyed task queue: each key lazily gets its own Subqueue, tasks go to the back (add) or the
 * front (push) of it, and workers draw tasks round-robin across subqueues through poll or take. A
 * Guava Monitor whose guard asks whether any subqueue has an available task coordinates the
 * workers, and every add, push, done and hold expiry calls signalWorker so blocked workers
 * re-check that guard. Taken tasks stay in their subqueue until done or remove drops them, and the
 * shared AtomicLong size tracks those additions and removals. Subclasses supply the PendingTask
 * wrappers through the two pendingTaskFor methods.
 */
package com.selvavel.common.collection;

import com.selvavel.common.collection.callback.QueueRejectionCallback;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Monitor;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseProcessingQueue implements TaskProcessingQueue {

	private static final Logger LOG = LoggerFactory.getLogger(BaseProcessingQueue.class);

	private final Monitor monitor = new Monitor();

	// satisfied when any subqueue has a task that is neither held nor already taken
	private final Monitor.Guard hasTasks = new Monitor.Guard(monitor) {
		@Override
		public boolean isSatisfied() {
			for (Subqueue subqueue : subqueues.values()) {
				if (subqueue.nextAvailableTask() != null) {
					return true;
				}
			}
			return false;
		}
	};
	/**
	 * ConcurrentHashMap lets the guard, the round-robin cycle and the lookups read it without
	 * locking while subqueueFor inserts under a lock.
	 */
	final Map<String, Subqueue> subqueues = new ConcurrentHashMap<String, Subqueue>();

	/**
	 * Counts tasks added minus those dropped through remove or purge, across all subqueues.
	 */
	private final AtomicLong size = new AtomicLong(0);

	// endless round-robin view over the subqueues
	private final Iterator<Subqueue> cycle = Iterators.cycle(subqueues.values());

	private final QueueLimitSupplier limitSupplier;

	private final String name;

	private final ScheduledExecutorService scheduler;

	private final QueueRejectionCallback rejectionCallback;

	private final ProcessingQueueListener listener;

	public BaseProcessingQueue(String name, QueueLimitSupplier limitSupplier, ProcessingQueueListener queueListener,
			QueueRejectionCallback rejectionCallback) {

		this.name = name;
		this.limitSupplier = limitSupplier;
		scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
				.setNameFormat(name + "-queue-scheduler-%d").setDaemon(true).build());
		this.rejectionCallback = rejectionCallback;
		this.listener = queueListener;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long size() {
		return size.get();
	}

	@Override
	public int sizeFor(String key) {
		// -1 lets callers tell an unknown key apart from an existing but empty subqueue.
		if (subqueues.containsKey(key)) {
			return subqueueFor(key).size();
		}
		return -1;
	}

	@Override
	public long totalLimit() {
		return limitSupplier.totalLimit();
	}

	@Override
	public boolean exist(String key) {
		return subqueues.containsKey(key);
	}

	@Override
	public void holdFor(final String key, long time, TimeUnit unit) {
		// Unknown keys are ignored, so a hold never creates a subqueue.
		if (!subqueues.containsKey(key)) {
			return;
		}
		LOG.info("{} hold for {} for {} ms", new Object[] { name, key, unit.toMillis(time) });
		subqueueFor(key).hold(time, unit);
		// wake up workers once the hold expires
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				signalWorker();
			}
		}, time, unit);
	}

	@Override
	public boolean isLocked(String key) {
		if (!subqueues.containsKey(key)) {
			return false;
		}
		return subqueueFor(key).isHeld();
	}

	@Override
	public <T> ListenableFuture<T> add(String key, Callable<T> callable) {
		return addTask(key, this.<T> pendingTaskFor(key, callable));
	}

	private <T> ListenableFuture<T> addTask(String key, CallablePendingTask<T> task) {
		try {
			// The finally block signals workers even if enqueueing or the listener throws.
			Subqueue subqueue = subqueueFor(key);
			size.incrementAndGet();
			subqueue.enqueue(task);
			listener.addedElementsTo(subqueue, 1);
			return task.getResult();
		} finally {
			signalWorker();
		}
	}

	@Override
	public void add(String key, Runnable runnable) {
		try {
			Subqueue subqueue = subqueueFor(key);
			PendingTask task = pendingTaskFor(key, runnable);
			size.incrementAndGet();
			subqueue.enqueue(task);
			listener.addedElementsTo(subqueue, 1);
		} finally {
			signalWorker();
		}
	}

	protected abstract PendingTask pendingTaskFor(String key, Runnable task);

	@Override
	public <T> ListenableFuture<T> push(String key, Callable<T> callable) {
		try {
			Subqueue subqueue = subqueueFor(key);
			size.incrementAndGet();
			// Unlike addTask, the size is incremented before the task wrapper is created.
			CallablePendingTask<T> task = pendingTaskFor(key, callable);
			subqueue.push(task);
			listener.addedElementsTo(subqueue, 1);
			return task.getResult();
		} finally {
			signalWorker();
		}
	}

	protected abstract <T> CallablePendingTask<T> pendingTaskFor(String key, Callable<T> task);

	@Override
	public void push(String key, Runnable runnable) {
		try {

			Subqueue subqueue = subqueueFor(key);
			size.incrementAndGet();

			subqueue.push(pendingTaskFor(key, runnable));

			listener.addedElementsTo(subqueue, 1);
		} finally {
			signalWorker();
		}
	}

	/**
	 * Double-checked creation: the lock-free get serves the common case, and the re-check under
	 * the lock ensures one Subqueue and one createdSubqueue notification per key.
	 */
	private Subqueue subqueueFor(String key) {
		Subqueue subqueue = subqueues.get(key);
		if (subqueue == null) {
			synchronized (subqueues) {
				subqueue = subqueues.get(key);
				if (subqueue == null) {
					subqueue = new Subqueue(name, key.intern(), limitSupplier, this, rejectionCallback, listener);
					subqueues.put(key.intern(), subqueue);
					listener.createdSubqueue(subqueue);
					LOG.info("Add subqueue for queue: {} key:{}", getName(), key);
				}
			}
		}
		return subqueue;
	}

	@Override
	public PendingTask poll() throws InterruptedException {

		// enterIf does not wait, so poll returns null at once when no subqueue has an available
		// task.
		if (monitor.enterIf(hasTasks)) {
			try {
				return takeNext();
			} finally {
				monitor.leave();
			}

		}
		return null;
	}

	protected PendingTask takeNext() {
		// Limiting to the current subqueue count visits each subqueue at most once per call, and
		// because the cycle is shared, the scan resumes where the last call stopped: with keys A,
		// B, C and the previous task taken from A, the next call tries B first.
		Iterator<Subqueue> iterator = Iterators.limit(cycle, subqueues.size());
		while (iterator.hasNext()) {
			Subqueue subqueue = iterator.next();
			PendingTask task = subqueue.takeAvailable();

			if (task != null) {
				listener.processingStarted(subqueue, 1);
				return task;
			}
		}
		return null;
	}

	@Override
	public PendingTask take(long timeout, TimeUnit unit) throws InterruptedException {
		// Blocks for up to the timeout until some subqueue has an available task, and returns null
		// if none appears in time.
		if (monitor.enterWhen(hasTasks, timeout, unit)) {
			try {
				return takeNext();
			} finally {
				monitor.leave();
			}
		} else {
			return null;
		}
	}

	protected void done(PendingTask task) {
		try {
			// For a task whose key was purged, this only signals workers.
			if (!subqueues.containsKey(task.getKey())) {
				return;
			}
			remove(task);
			listener.processingFinished(subqueueFor(task.getKey()), 1);
		} finally {
			signalWorker();
		}
	}

	protected void remove(PendingTask task) {

		if (!subqueues.containsKey(task.getKey())) {
			return;
		}

		Subqueue subqueue = subqueueFor(task.getKey());
		// The count is decremented whether or not the task is still present in the deque.
		size.decrementAndGet();
		subqueue.remove(task);
	}

	// entering and leaving the monitor makes it re-evaluate its guard and wake waiting workers
	protected void signalWorker() {
		// If another thread holds the monitor, its own leave re-evaluates the guards, so skipping
		// here loses no wake-up.
		if (monitor.tryEnter()) {
			monitor.leave();
		}
	}

	@Override
	public Set<String> keys() {
		return subqueues.keySet();
	}

	@Override
	public void purge(String key) {
		// Removing from the map first means later calls with this key create a fresh, empty
		// subqueue.
		Subqueue subqueue = subqueues.remove(key);
		if (subqueue != null) {
			size.addAndGet(-subqueue.size());
			subqueue.clear();
			listener.removedSubqueue(subqueue);
			LOG.info("Delete subqueue for queue:{} key:{}", getName(), key);
		}
	}

	public interface CallablePendingTask<T> extends PendingTask {
		public abstract ListenableFuture<T> getResult();
	}

	/**
	 * One key's tasks in order; the deque is guarded by synchronizing on the deque itself.
	 */
	static class Subqueue implements PendingTaskQueue, Iterable<PendingTask> {

		private final String name;

		private final String key;

		private final QueueLimitSupplier limitSupplier;

		private final TaskProcessingQueue queue;

		private final QueueRejectionCallback rejectionCallback;

		private final ProcessingQueueListener listener;

		private final Deque<PendingTask> tasks = new LinkedList<PendingTask>();

		/**
		 * Starting at the current time means a new subqueue is not held.
		 */
		private volatile DateTime heldUntil = new DateTime();

		public Subqueue(String name, String key, QueueLimitSupplier limitSupplier, TaskProcessingQueue queue,
				QueueRejectionCallback rejectionCallback, ProcessingQueueListener listener) {
			this.name = name;
			this.key = key;
			this.limitSupplier = limitSupplier;
			this.queue = queue;
			this.rejectionCallback = rejectionCallback;
			this.listener = listener;
		}

		public final void remove(PendingTask task) {
			synchronized (tasks) {
				tasks.remove(task);
			}
		}

		@Override
		public Iterator<PendingTask> iterator() {
			return tasks.iterator();
		}

		@Override
		public int size() {
			return tasks.size();
		}

		/**
		 * The limit is checked after adding, and rejection prefers the oldest untaken tasks: with
		 * limit 2 and tasks [T taken, U], enqueueing V gives [T, U, V] and rejects U.
		 */
		public final void enqueue(PendingTask task) {
			synchronized (tasks) {
				tasks.add(task);
				enforceLimit(limitSupplier.limitFor(queue, key));
			}
		}

		/**
		 * Since rejection scans from the head, a pushed task is the first candidate: with limit 2
		 * and [T taken, U], pushing V gives [V, T, U] and rejects V itself.
		 */
		public final void push(PendingTask task) {
			synchronized (tasks) {
				tasks.push(task);
				enforceLimit(limitSupplier.limitFor(queue, key));
			}
		}

		/**
		 * Only the head is inspected, so while the head is taken and not yet removed, this
		 * subqueue yields nothing; this read is unlocked, and takeAvailable repeats it under the
		 * lock.
		 */
		public final PendingTask nextAvailableTask() {
			PendingTask availableTask = tasks.peek();
			if (isHeld() || availableTask == null || availableTask.isTaken()) {
				return null;
			}
			return availableTask;
		}

		public final PendingTask takeAvailable() {
			synchronized (tasks) {
				PendingTask availableTask = nextAvailableTask();
				// The taken task stays in the deque until remove is called for it.
				return (availableTask != null ? availableTask.take() : null);
			}
		}

		// rejects the surplus of not yet taken tasks when the subqueue exceeds its limit
		private void enforceLimit(long limit) {
			// The surplus counts taken tasks as well, but only untaken ones are rejected, and the
			// callback and listener receive the computed surplus.
			int size = tasks.size();
			if (size > limit) {
				int surplus = (int) (size - limit);
				for (PendingTask pendingTask : tasksToReject(surplus)) {
					pendingTask.reject();
				}
				rejectionCallback.handle(this, surplus);
				listener.processingRejected(this, surplus);

			}
		}

		private ImmutableList<PendingTask> tasksToReject(final int count) {
			// Re-entrant with the caller's lock, and toList copies the selection before the tasks
			// are rejected.
			synchronized (tasks) {
				return FluentIterable.from(tasks).filter(new Predicate<PendingTask>() {
					@Override
					public final boolean apply(final PendingTask task) {
						return !task.isTaken();
					}
				}).limit(count).toList();
			}
		}

		public final void hold(long time, TimeUnit unit) {
			// Each call replaces the previous deadline, so a shorter hold can cut an existing one
			// short.
			heldUntil = new DateTime().plus(unit.toMillis(time));
		}

		private boolean isHeld() {
			return heldUntil != null && heldUntil.isAfterNow();
		}

		public final void clear() {
			synchronized (tasks) {
				tasks.clear();
			}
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
}
