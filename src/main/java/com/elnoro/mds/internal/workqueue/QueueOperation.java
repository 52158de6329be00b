/*
 * Base for queued work whose completion may arrive after run returns, tracked by an atomic state.
 * run moves WAITING to RUNNING_BUSY, calls protectedRun, then moves to RUNNING; onCompleted or
 * onError end the operation. STOP_PENDING defers cleanup when they are called while protectedRun
 * is still on the stack. onStop releases the semaphore given to setQueueBlockingSemaphore and
 * drops a pending timeout callback; cancellation is just onError with an exception.
 */
package com.elnoro.mds.internal.workqueue;

import android.os.Handler;
import android.os.Looper;
import android.os.OperationCanceledException;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class QueueOperation<T> implements Runnable {

    public final static int STATE_RUNNING = 2;
    public final static int STATE_RUNNING_BUSY = 1;
    public final static int STATE_STOP_PENDING = 3;
    public final static int STATE_FINISHED = 4;
    public final static int STATE_WAITING = 0;
    /**
     * Zero means no timeout; run schedules one only for a positive value.
     */
    private static final long DEFAULT_TIMEOUT_MS = 0;
    private Handler timeoutHandler;
    private AtomicReference<Semaphore> queueBlockingSemaphore = new AtomicReference<>();

    private AtomicInteger state = new AtomicInteger(STATE_WAITING);
    private Object tag;
    private long timeout = DEFAULT_TIMEOUT_MS;

    public void cancel() {
        cancel(new OperationCanceledException("Queue operation cancelled"));
    }
    public void cancel(Throwable t) {
        onError(t);
    }

    public int getState() {
        return state.get();
    }

    public Object getTag() {
        return tag;
    }

    public long getTimeout() {
        return timeout;
    }

    protected void onCompleted(T result) {
        // Completion inside protectedRun turns 1 into 3, and run then finishes the stop;
        // completion after run returned turns 2 into 4 and stops here. Every step is a
        // compare-and-set, so a second completion or an error after the first matches no state and
        // does nothing.
        if (!state.compareAndSet(STATE_RUNNING_BUSY, STATE_STOP_PENDING))
            if (state.compareAndSet(STATE_RUNNING, STATE_FINISHED))
                onStop();
            else
                // a strange state where we might end up if the operation was cancelled even before it even started running!
                    state.compareAndSet(STATE_WAITING, STATE_FINISHED);
    }

    protected void onCompleted() {
        onCompleted(null);
    }

    protected void onError(Throwable e) {
        if (!state.compareAndSet(STATE_RUNNING_BUSY, STATE_STOP_PENDING))
            if (state.compareAndSet(STATE_RUNNING, STATE_FINISHED))
                onStop();
            else
                state.compareAndSet(STATE_WAITING, STATE_FINISHED);
    }

    protected void onStop() {
        releaseQueue();
        if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
    }

    protected void releaseQueue() {
        // getAndSet(null) releases each semaphore set here at most once, even when releaseQueue is
        // reached from several paths.
        Semaphore semaphore = queueBlockingSemaphore.getAndSet(null);
        if (semaphore != null) {
            semaphore.release();
        }
    }

    protected void protectedRun() {
        // to override in impl
    }

    @Override
    public final void run() {
        // only run if it is waiting for execution! (state could be <> STATE_WAITING if it was cancelled when still in queue)
        if (!state.compareAndSet(STATE_WAITING, STATE_RUNNING_BUSY)) {
            // An operation cancelled while WAITING went straight to FINISHED without onStop, so
            // its semaphore is released here instead.
            releaseQueue();
            return;
        }

        if (timeout > 0) {
            // The timer runs on the main looper and calls cancel, which ends the operation through
            // onError unless it has already finished.
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel(new TimeoutException("Queue operation timed out"));
                }
            }, timeout);
        }

        try {
            protectedRun();
        } catch (Throwable x) {
            // A thrown exception counts as an error completion and moves the state to
            // STOP_PENDING.
            onError(x);
        }

        // If protectedRun did not finish the operation, it stays RUNNING until a later onCompleted
        // or onError; otherwise the deferred stop happens here, after protectedRun has returned.
        if (!state.compareAndSet(STATE_RUNNING_BUSY, STATE_RUNNING)) {
            if (state.compareAndSet(STATE_STOP_PENDING, STATE_FINISHED)) {
                onStop();
            }
        }
    }

    public void setQueueBlockingSemaphore(Semaphore semaphore) {
        this.queueBlockingSemaphore.set(semaphore);
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    public void setTimeout(long timeoutMs) {
        this.timeout = timeoutMs;
    }
}
