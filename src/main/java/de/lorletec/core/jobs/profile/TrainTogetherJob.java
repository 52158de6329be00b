/*
 * Sends one train-together request through ProfileApi: a TrainTogetherRequest built from the
 * builder's requestType and answer, addressed to targetId. The job can only be made through its
 * Builder, which collects the values. build may be called more than once, and each call makes a
 * new job.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.jobs.LSJob;

import javax.inject.Inject;

/**
 * Sends a train-together request of a kind (requestType; 2: the answer to a request, "accept" or
 * "decline") about its target (the request answered). Posts {@link TrainTogetherEvent}.
 */
public class TrainTogetherJob extends LSJob<Void> {
    @Inject
    ProfileApi profileApi;

    private final int requestType;
    private final String answer;
    private final String targetId;

    /**
     * This constructor is private, so builder(...).build() is the only way to get a job. It copies
     * the builder's values, so later builder changes do not reach this job.
     */
    private TrainTogetherJob(Builder builder) {
        super(builder.eventId);
        this.requestType = builder.requestType;
        this.answer = builder.answer;
        this.targetId = builder.targetId;
    }

    public static Builder builder(String eventId) {
        return new Builder(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<Void> newEventInstance() {
        return new TrainTogetherEvent(eventId);
    }

    @Override
    protected Void loadData() {
        // The return value of the call is ignored, and the job yields null.
        profileApi.trainTogether(targetId, new ProfileApi.TrainTogetherRequest(requestType, answer));
        return null;
    }

    public static class Builder {
        private final String eventId;
        /**
         * Fields that are never set keep their defaults (requestType 0, answer and targetId null)
         * and are sent as such.
         */
        private int requestType;
        private String answer;
        private String targetId;

        Builder(String eventId) {
            this.eventId = eventId;
        }

        public Builder requestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder answer(String answer) {
            this.answer = answer;
            return this;
        }

        public Builder targetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public TrainTogetherJob build() {
            return new TrainTogetherJob(this);
        }
    }

    public static class TrainTogetherEvent extends BaseEventIdJobEvent<Void> {
        public TrainTogetherEvent(String eventId) {
            super(eventId);
        }
    }
}
