// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): a unit of background
// work that the JobManager runs on one of its consumer threads.
package com.birbit.android.jobqueue;

import android.content.Context;

import java.util.Set;

public abstract class Job {

    static final int DEFAULT_RETRY_LIMIT = 20;

    private final Params params;
    private volatile boolean cancelled;
    private volatile Context applicationContext;
    volatile int runCount;

    protected Job(Params params) {
        this.params = params;
    }

    /** Called once, on the manager's thread, when the job was taken into the queue. */
    public abstract void onAdded();

    /** The work; runs on a consumer thread. A throwable asks shouldReRunOnThrowable what to do. */
    public abstract void onRun() throws Throwable;

    /** Called when the job will not run (again): cancelled, or it gave up after a failure. */
    protected abstract void onCancel(int cancelReason, Throwable throwable);

    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    protected int getRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    final Set<String> tags() {
        return params.getTags();
    }

    final int priority() {
        return params.priority;
    }

    final void attach(Context context) {
        applicationContext = context;
        cancelled = false;
    }

    final void markCancelled() {
        cancelled = true;
    }
}
