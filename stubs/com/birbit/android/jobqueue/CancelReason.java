// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): the reasons handed to
// Job.onCancel.
package com.birbit.android.jobqueue;

public interface CancelReason {
    int REACHED_RETRY_LIMIT = 1;
    int CANCELLED_VIA_SHOULD_RE_RUN = 2;
    int CANCELLED_WHILE_RUNNING = 3;
}
