// Stand-in for androidx.work (served only as an AAR): what enqueueUniqueWork does when work under
// the same name is still pending or running.
package androidx.work;

public enum ExistingWorkPolicy {
    /** Cancels the unfinished work and enqueues the new one. */
    REPLACE,
    /** Keeps the unfinished work and drops the new one. */
    KEEP,
    /** Runs the new work after the existing one succeeds; it fails or is cancelled with it. */
    APPEND,
    /** As APPEND, but starts anew when the existing work failed or was cancelled. */
    APPEND_OR_REPLACE
}
