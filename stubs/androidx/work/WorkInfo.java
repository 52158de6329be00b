// Stand-in for androidx.work (served only as an AAR): a snapshot of one piece of work.
package androidx.work;

import java.util.Set;
import java.util.UUID;

/**
 * With no equals or hashCode, WorkInfos compare by identity here. The real WorkInfo compares its
 * fields.
 */
public final class WorkInfo {

    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    private final UUID id;
    private final State state;
    private final Data outputData;
    private final Set<String> tags;
    private final Data progress;

    WorkInfo(UUID id, State state, Data outputData, Set<String> tags, Data progress) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
        this.tags = tags;
        this.progress = progress;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public Data getOutputData() {
        return outputData;
    }

    public Set<String> getTags() {
        return tags;
    }

    public Data getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "WorkInfo{" + id + ", " + state + ", " + tags + "}";
    }
}
