// Stand-in for androidx.work (served only as an AAR): a request to run a worker class with input
// data, constraints and tags (the worker's class name is always one of the tags).
package androidx.work;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {

    private final UUID id;
    private final Class<? extends ListenableWorker> workerClass;
    private final Data inputData;
    private final Constraints constraints;
    private final Set<String> tags;

    WorkRequest(Builder<?, ?> builder) {
        this.id = builder.id;
        this.workerClass = builder.workerClass;
        this.inputData = builder.inputData;
        this.constraints = builder.constraints;
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(builder.tags));
    }

    public UUID getId() {
        return id;
    }

    public Set<String> getTags() {
        return tags;
    }

    Class<? extends ListenableWorker> getWorkerClass() {
        return workerClass;
    }

    Data getInputData() {
        return inputData;
    }

    Constraints getConstraints() {
        return constraints;
    }

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        final UUID id = UUID.randomUUID();
        final Class<? extends ListenableWorker> workerClass;
        final Set<String> tags = new LinkedHashSet<>();
        Data inputData = Data.EMPTY;
        Constraints constraints = Constraints.NONE;

        Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
            tags.add(workerClass.getName());
        }

        public B setInputData(Data inputData) {
            this.inputData = inputData;
            return getThis();
        }

        public B setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return getThis();
        }

        public B addTag(String tag) {
            tags.add(tag);
            return getThis();
        }

        /**
         * Unlike WorkManager, whose build() gives the builder a fresh id after each call, this
         * stub fixes the id when the builder is made, so two requests built from one builder share
         * an id.
         */
        public final W build() {
            return buildInternal();
        }

        abstract W buildInternal();

        abstract B getThis();
    }
}
