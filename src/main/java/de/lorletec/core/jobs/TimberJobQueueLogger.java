/*
 * Adapts the job queue's CustomLogger to Timber, passing each message and its format arguments
 * through unchanged.
 */
package de.lorletec.core.jobs;

import com.birbit.android.jobqueue.log.CustomLogger;

import timber.log.Timber;

/**
 * Writes the job queue's log lines through Timber; debug lines are left out.
 */
public class TimberJobQueueLogger implements CustomLogger {

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void d(String text, Object... args) {
        Timber.d(text, args);
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        Timber.e(t, text, args);
    }

    @Override
    public void e(String text, Object... args) {
        Timber.e(text, args);
    }

    @Override
    public void v(String text, Object... args) {
        // Timber gets no separate verbose call here, so verbose lines are written at debug level.
        Timber.d(text, args);
    }
}
