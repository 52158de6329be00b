// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR). Jobs are kept in memory
// (no persistence) and run on a pool of consumer threads, higher priority first, then in the order
// they were added. A failed run asks the job whether to retry; tags allow cancelling.
package com.birbit.android.jobqueue;

import android.content.Context;

import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobManager {

    private static final long CONSUMER_KEEP_ALIVE_MS = 15_000L;

    private final Configuration config;
    private final Context appContext;
    private final Object lock = new Object();
    /**
     * Jobs live only in this in-memory queue; the library can also store persistent jobs and
     * restore them after the process restarts.
     */
    private final PriorityQueue<Holder> queue = new PriorityQueue<>();
    private final Set<Holder> running = new HashSet<>();
    private final List<PendingCancel> pendingCancels = new ArrayList<>();
    private final ExecutorService managerThread;
    private volatile Thread managerThreadRef;
    private long sequence;
    private int consumers;
    private int idleConsumers;

    public JobManager(Configuration config) {
        this.config = config;
        this.appContext = config.getAppContext();
        this.managerThread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "job-manager");
            t.setDaemon(true);
            managerThreadRef = t;
            return t;
        });
    }

    /** Adds the job and returns once it was injected and its onAdded ran. */
    public void addJob(Job job) {
        // Unlike the library's addJob, which throws when called on the main thread, this stub
        // takes a call from any thread and waits there until the manager thread has added the job.
        if (Thread.currentThread() == managerThreadRef) {
            handleAdd(job);
            return;
        }
        try {
            managerThread.submit(() -> handleAdd(job)).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    public void addJobInBackground(Job job) {
        managerThread.execute(() -> handleAdd(job));
    }

    /** Lets the consumers take queued jobs (the queue starts running when it is created). */
    public void start() {
        synchronized (lock) {
            ensureConsumers();
            lock.notifyAll();
        }
    }

    /**
     * Cancels the jobs matching the tags. Queued jobs are dropped at once; running ones are marked
     * cancelled and counted when their run ends, and then the callback gets the result.
     */
    public void cancelJobsInBackground(CancelResult.AsyncCancelCallback callback, TagConstraint constraint,
                                       String... tags) {
        managerThread.execute(() -> handleCancel(callback, constraint, tags));
    }

    private void handleAdd(Job job) {
        job.attach(appContext);
        if (config.getInjector() != null) {
            config.getInjector().inject(job);
        }
        job.onAdded();
        debug("added job %s tags %s", job.getClass().getSimpleName(), job.tags());
        enqueue(new Holder(job));
    }

    private void handleCancel(CancelResult.AsyncCancelCallback callback, TagConstraint constraint, String[] tags) {
        PendingCancel pending = new PendingCancel(callback);
        List<Job> dropped = new ArrayList<>();
        synchronized (lock) {
            for (Holder holder : running) {
                if (constraint.matches(holder.job.tags(), tags)) {
                    holder.job.markCancelled();
                    pending.waitingFor.add(holder);
                }
            }
            for (Iterator<Holder> it = queue.iterator(); it.hasNext(); ) {
                Holder holder = it.next();
                if (constraint.matches(holder.job.tags(), tags)) {
                    holder.job.markCancelled();
                    dropped.add(holder.job);
                    it.remove();
                }
            }
            if (!pending.waitingFor.isEmpty()) {
                pendingCancels.add(pending);
            }
        }
        for (Job job : dropped) {
            notifyCancel(job, CancelReason.CANCELLED_WHILE_RUNNING, null);
        }
        if (pending.waitingFor.isEmpty() && callback != null) {
            // The callback gets an empty CancelResult; the library's result lists the cancelled
            // jobs and the jobs that failed to cancel.
            callback.onCancelled(pending.result);
        }
    }

    private void enqueue(Holder holder) {
        synchronized (lock) {
            if (holder.job.isCancelled()) {
                return;
            }
            holder.order = sequence++;
            // A queued job is free to run as soon as a consumer takes it; the library also holds
            // jobs back for a delay or a network requirement set in their Params.
            queue.add(holder);
            ensureConsumers();
            lock.notifyAll();
        }
    }

    // Called with the lock held.
    private void ensureConsumers() {
        // A consumer starts whenever queued jobs outnumber idle consumers and the maximum is not
        // reached; the library also weighs the load factor (jobs per consumer) from its
        // Configuration.
        if (queue.size() <= idleConsumers || consumers >= config.getMaxConsumerCount()) {
            return;
        }
        consumers++;
        Thread consumer = new Thread(this::consume, "job-consumer-" + consumers);
        consumer.setDaemon(true);
        consumer.start();
    }

    private void consume() {
        while (true) {
            Holder holder;
            synchronized (lock) {
                long idleSince = System.currentTimeMillis();
                while (queue.isEmpty()) {
                    long left = CONSUMER_KEEP_ALIVE_MS - (System.currentTimeMillis() - idleSince);
                    if (left <= 0 && consumers > config.getMinConsumerCount()) {
                        consumers--;
                        return;
                    }
                    idleConsumers++;
                    try {
                        lock.wait(left > 0 ? left : CONSUMER_KEEP_ALIVE_MS);
                    } catch (InterruptedException e) {
                        consumers--;
                        return;
                    } finally {
                        idleConsumers--;
                    }
                }
                holder = queue.poll();
                running.add(holder);
            }
            run(holder);
        }
    }

    private void run(Holder holder) {
        Job job = holder.job;
        job.runCount++;
        Throwable error = null;
        try {
            if (!job.isCancelled()) {
                job.onRun();
            }
        } catch (Throwable t) {
            error = t;
            logError(t, "error while running job %s", job.getClass().getSimpleName());
        }
        synchronized (lock) {
            running.remove(holder);
        }
        if (error == null) {
            finished(holder);
            return;
        }
        if (job.isCancelled()) {
            notifyCancel(job, CancelReason.CANCELLED_WHILE_RUNNING, error);
            finished(holder);
            return;
        }
        int retryLimit = job.getRetryLimit();
        if (job.runCount >= retryLimit) {
            notifyCancel(job, CancelReason.REACHED_RETRY_LIMIT, error);
            finished(holder);
            return;
        }
        RetryConstraint retry;
        try {
            retry = job.shouldReRunOnThrowable(error, job.runCount, retryLimit);
        } catch (Throwable t) {
            logError(t, "shouldReRunOnThrowable failed");
            retry = RetryConstraint.CANCEL;
        }
        if (retry == null) {
            retry = RetryConstraint.RETRY;
        }
        if (!retry.shouldRetry()) {
            notifyCancel(job, CancelReason.CANCELLED_VIA_SHOULD_RE_RUN, error);
            finished(holder);
            return;
        }
        enqueue(holder);
    }

    private void notifyCancel(Job job, int reason, Throwable error) {
        try {
            job.onCancel(reason, error);
        } catch (Throwable t) {
            logError(t, "onCancel failed");
        }
    }

    /** Reports a finished run to the cancel calls that wait for it. */
    private void finished(Holder holder) {
        List<PendingCancel> done = new ArrayList<>();
        synchronized (lock) {
            for (Iterator<PendingCancel> it = pendingCancels.iterator(); it.hasNext(); ) {
                PendingCancel pending = it.next();
                if (pending.waitingFor.remove(holder) && pending.waitingFor.isEmpty()) {
                    it.remove();
                    done.add(pending);
                }
            }
        }
        for (PendingCancel pending : done) {
            if (pending.callback != null) {
                managerThread.execute(() -> pending.callback.onCancelled(pending.result));
            }
        }
    }

    private void debug(String text, Object... args) {
        CustomLogger logger = config.getCustomLogger();
        if (logger != null && logger.isDebugEnabled()) {
            logger.d(text, args);
        }
    }

    private void logError(Throwable t, String text, Object... args) {
        CustomLogger logger = config.getCustomLogger();
        if (logger != null) {
            logger.e(t, text, args);
        }
    }

    private static final class Holder implements Comparable<Holder> {
        final Job job;
        long order;

        Holder(Job job) {
            this.job = job;
        }

        @Override
        public int compareTo(Holder other) {
            int byPriority = Integer.compare(other.job.priority(), job.priority());
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }

    private static final class PendingCancel {
        final CancelResult.AsyncCancelCallback callback;
        final CancelResult result = new CancelResult();
        final Set<Holder> waitingFor = new HashSet<>();

        PendingCancel(CancelResult.AsyncCancelCallback callback) {
            this.callback = callback;
        }
    }
}
