// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): a job's answer to a
// failed run, whether to run it again and after which delay.
package com.birbit.android.jobqueue;

public class RetryConstraint {

    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;
    private Long newDelayInMs;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }

    public Long getNewDelayInMs() {
        return newDelayInMs;
    }

    public void setNewDelayInMs(Long newDelayInMs) {
        this.newDelayInMs = newDelayInMs;
    }

    public static RetryConstraint createExponentialBackoff(int runCount, long initialBackOffInMs) {
        RetryConstraint constraint = new RetryConstraint(true);
        constraint.setNewDelayInMs(initialBackOffInMs * (long) Math.pow(2, Math.max(0, runCount - 1)));
        return constraint;
    }
}
