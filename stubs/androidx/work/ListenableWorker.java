// Stand-in for androidx.work (served only as an AAR): the base of the app's workers, with their
// parameters, stop flag, progress and foreground notification, and the Result they return.
package androidx.work;

import android.content.Context;

import java.util.UUID;

public abstract class ListenableWorker {

    private final Context appContext;
    private final WorkerParameters workerParams;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return workerParams.getId();
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public final boolean isStopped() {
        return stopped;
    }

    /** Called when the work was cancelled while this worker ran. */
    public void onStopped() {
    }

    /** Publishes progress, readable through WorkInfo.getProgress() while the work runs. */
    public final void setProgressAsync(Data data) {
        // Returns nothing and calls the manager at once, while the library returns a
        // ListenableFuture that completes later.
        workerParams.spec.manager.setProgress(workerParams.spec, data);
    }

    /** Shows the worker's notification for as long as the work runs. */
    public final void setForegroundAsync(ForegroundInfo foregroundInfo) {
        // Returns nothing, while the library returns a ListenableFuture.
        workerParams.spec.manager.setForeground(workerParams.spec, foregroundInfo);
    }

    abstract Result runWork();

    final void stop() {
        stopped = true;
        onStopped();
    }

    public static final class Result {

        enum Kind { SUCCESS, FAILURE, RETRY }

        final Kind kind;
        private final Data outputData;

        private Result(Kind kind, Data outputData) {
            this.kind = kind;
            this.outputData = outputData;
        }

        public static Result success() {
            return new Result(Kind.SUCCESS, Data.EMPTY);
        }

        public static Result success(Data outputData) {
            return new Result(Kind.SUCCESS, outputData);
        }

        public static Result failure() {
            return new Result(Kind.FAILURE, Data.EMPTY);
        }

        public static Result failure(Data outputData) {
            return new Result(Kind.FAILURE, outputData);
        }

        public static Result retry() {
            return new Result(Kind.RETRY, Data.EMPTY);
        }

        public Data getOutputData() {
            return outputData;
        }

        @Override
        public String toString() {
            return kind + " " + outputData;
        }
    }
}
