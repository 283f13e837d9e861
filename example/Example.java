/*
 * Queues three tasks for each of two keys on a ConcurrentProcessingQueue whose limit comes from
 * the environment property "example.limit". It then starts one worker thread that takes pending
 * tasks and runs them. The main thread prints each task's result, waits for the worker to finish
 * and prints the logger's queue metadata. All tasks are added before the worker starts, so they
 * wait in the queue until it drains them.
 */
import com.selvavel.common.collection.ConcurrentProcessingQueue;
import com.selvavel.common.collection.GlobalQueueLimitSupplier;
import com.selvavel.common.collection.ProcessingQueue.PendingTask;
import com.selvavel.common.collection.callback.LoggingQueueRejectionCallback;
import com.selvavel.common.collection.logging.QueueLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.core.env.StandardEnvironment;

/**
 * Runs a few tasks for two keys through a per-key processing queue on one worker thread and prints the results.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        StandardEnvironment environment = new StandardEnvironment();
        QueueLogger logger = new QueueLogger("example", environment);
        ConcurrentProcessingQueue queue = new ConcurrentProcessingQueue("example",
                new GlobalQueueLimitSupplier(environment, "example.limit"), logger, new LoggingQueueRejectionCallback());

        List<ListenableFuture<String>> results = new ArrayList<>();
        for (String tenant : new String[] {"tenant-a", "tenant-b"}) {
            for (int i = 1; i <= 3; i++) {
                // The lambda may capture only effectively final locals, and i changes on every
                // pass, so its value is copied into n.
                int n = i;
                // When the worker runs the task, the result reads like "tenant-a task 1 on
                // worker", because the thread is named "worker".
                results.add(queue.add(tenant, () -> tenant + " task " + n + " on " + Thread.currentThread().getName()));
            }
        }

        Thread worker = new Thread(() -> {
            try {
                PendingTask task;
                // Take waits up to 200 ms. A null result ends the loop, so the worker stops once
                // the queue stays empty that long.
                while ((task = queue.take(200, TimeUnit.MILLISECONDS)) != null) {
                    task.run();
                }
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the thread keeps its interrupted status.
                Thread.currentThread().interrupt();
            }
        }, "worker");
        worker.start();

        for (ListenableFuture<String> result : results) {
            // Each get blocks for up to five seconds. On timeout it throws TimeoutException, which
            // leaves main.
            System.out.println(result.get(5, TimeUnit.SECONDS));
        }
        // Returns once the worker's 200 ms idle take has ended its loop.
        worker.join();
        System.out.println("queue metadata: " + logger.getQueuesMetadata());
    }
}
