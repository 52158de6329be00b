package de.lorletec.core.jobs;

/**
 * Starts the parameters of a job that creates or changes a post; the job is built from them with
 * {@link SerializableJobParams#build()}.
 */
public final class JobsFactory {

    private JobsFactory() {
    }

    /**
     * @param jobClass a job with a public constructor taking {@link SerializableJobParams}
     * @param eventId  the id the job's event carries
     */
    public static SerializableJobParams create(Class<? extends LSJob> jobClass, String eventId) {
        // The job class is checked only when build() runs, not here.
        return new SerializableJobParams(jobClass, eventId);
    }
}
