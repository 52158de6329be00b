// Stand-in for the device SDK's (MDS) work queue: runs its operations one after another on a
// thread of its own; the next one starts when the current one has released the queue.
package com.elnoro.mds.internal.workqueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class WorkQueue {

    private final ExecutorService thread;

    public WorkQueue(final String name) {
        thread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    public void add(final QueueOperation<?> operation) {
        thread.execute(() -> {
            Semaphore released = new Semaphore(0);
            operation.setQueueBlockingSemaphore(released);
            operation.run();
            released.acquireUninterruptibly();
        });
    }
}
