// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): a job's answer to a
// failed run, whether to run it again.
package com.birbit.android.jobqueue;

/**
 * Only a flag; the library's constraint can also set a delay and a new priority.
 */
public class RetryConstraint {

    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
