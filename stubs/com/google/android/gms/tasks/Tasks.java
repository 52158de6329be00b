// Stand-in for com.google.android.gms.tasks.Tasks (Play services tasks, served only as an AAR):
// finished tasks, and waiting for one.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    /** The task's result, or its failure as an ExecutionException. */
    public static <T> T await(Task<T> task) throws ExecutionException {
        // No main-thread check here, unlike Play services.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
