// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): the outcome of a cancel
// by tags, handed to the callback once the matching jobs are dropped or their runs have ended.
package com.birbit.android.jobqueue;

/**
 * Holds nothing; the library's result lists the cancelled jobs and those it failed to cancel.
 */
public class CancelResult {

    public interface AsyncCancelCallback {
        void onCancelled(CancelResult cancelResult);
    }
}
