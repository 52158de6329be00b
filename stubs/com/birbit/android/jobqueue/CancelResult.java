// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): the outcome of a cancel
// by tags.
package com.birbit.android.jobqueue;

import java.util.HashSet;
import java.util.Set;

public class CancelResult {

    final Set<Job> cancelledJobs = new HashSet<>();
    final Set<Job> failedToCancel = new HashSet<>();

    /** Jobs that were removed from the queue or stopped without finishing. */
    public Set<Job> getCancelledJobs() {
        return cancelledJobs;
    }

    /** Jobs that were already running and finished successfully anyway. */
    public Set<Job> getFailedToCancel() {
        return failedToCancel;
    }

    public interface AsyncCancelCallback {
        void onCancelled(CancelResult cancelResult);
    }
}
