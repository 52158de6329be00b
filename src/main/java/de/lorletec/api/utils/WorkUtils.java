package de.lorletec.api.utils;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Looks at the background work (WorkManager) the app queued.
 */
public final class WorkUtils {

    private WorkUtils() {
    }

    /**
     * @return the progress data of the first unfinished work with the tag (empty while it waits),
     * or null when no such work is queued or running
     */
    public static Data getWorkData(Context context, String tag) {
        List<WorkInfo> infos;
        try {
            // get() blocks until the query finishes, so this must not run on the main thread.
            infos = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
        for (WorkInfo info : infos) {
            // Finished work (succeeded, failed or cancelled) is passed over; the list's order
            // decides which entry wins.
            if (!info.getState().isFinished()) {
                return info.getProgress();
            }
        }
        return null;
    }
}
