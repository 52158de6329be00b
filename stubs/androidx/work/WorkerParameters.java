// Stand-in for androidx.work (served only as an AAR): what WorkManager hands a worker it creates.
package androidx.work;

import java.util.UUID;

/**
 * No getRunAttemptCount, unlike the library.
 */
public final class WorkerParameters {

    final WorkManager.Spec spec;

    WorkerParameters(WorkManager.Spec spec) {
        this.spec = spec;
    }

    public UUID getId() {
        return spec.request.getId();
    }

    public Data getInputData() {
        return spec.request.getInputData();
    }
}
