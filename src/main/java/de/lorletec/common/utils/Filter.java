package de.lorletec.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Filters on a background thread, the given delay (ms) after the last request: a newer request
 * replaces one still waiting. {@link #performFiltering} and {@link #publishResults} run on that
 * thread, as does {@link #onDataUpdated} with the data given to {@link #updateData}.
 */
public abstract class Filter<T> {

    /**
     * A single thread serves every Filter instance, so runs of all filters queue behind one
     * another. It is a daemon so it never keeps the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Filter");
        t.setDaemon(true);
        return t;
    });

    private final int delay;
    private ScheduledFuture<?> pending;

    public Filter(int delay) {
        this.delay = delay;
    }

    public static class FilterResults<T> {
        public final T values;

        public FilterResults(T values) {
            this.values = values;
        }
    }

    protected abstract FilterResults<T> performFiltering(CharSequence constraint);

    protected abstract void publishResults(CharSequence constraint, FilterResults<T> results);

    protected void onDataUpdated(Object data) {
    }

    public synchronized void filter(final CharSequence constraint) {
        if (pending != null) {
            // cancel(false) drops only a run that is still waiting. A run that has already started
            // finishes and still publishes its results.
            pending.cancel(false);
        }
        pending = EXECUTOR.schedule(() -> publishResults(constraint, performFiltering(constraint)), delay, TimeUnit.MILLISECONDS);
    }

    public void updateData(final Object data) {
        // This is not delayed, but it queues on the same thread. A filter run that is already due
        // or running finishes first.
        EXECUTOR.execute(() -> onDataUpdated(data));
    }
}
