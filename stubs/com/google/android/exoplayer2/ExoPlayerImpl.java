// Stand-in for ExoPlayer 2's player implementation (served only as an AAR; a media renderer). It
// decodes and plays no sound, but keeps what a player keeps: the source, playWhenReady, the
// playback state (idle, buffering, ready, ended) and the position, which runs with the clock of
// the player's looper while the player is ready and wants to play. A prepared source becomes ready
// on the looper's next turn; every track lasts TRACK_DURATION_MS (nothing is read, so its real
// length is not known), after which the player reports STATE_ENDED. Listeners hear each change.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

final class ExoPlayerImpl implements ExoPlayer {

    /** The length of every track. */
    static final long TRACK_DURATION_MS = 10_000;

    private final Handler handler;
    private final List<Listener> listeners = new ArrayList<>();
    private final Renderer[] renderers;
    private final Runnable ended = this::onEnded;

    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    /** The position when the clock last stopped or started. */
    private long positionMs;
    /** The looper's uptime when the position started running, -1 while it stands. */
    private long runningSince = -1;

    /**
     * The context and wake mode are ignored, so no wake lock is ever held, unlike ExoPlayer with a
     * wake mode other than none.
     */
    ExoPlayerImpl(Context context, RenderersFactory renderersFactory, int wakeMode) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        // The renderers are made but never run; ExoPlayer feeds them the media it reads.
        renderers = renderersFactory.createRenderers(handler, null, null, null, null);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        stopClock();
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (source != mediaSource || state != STATE_BUFFERING) {
                return;
            }
            Timeline timeline = new Timeline(TRACK_DURATION_MS);
            for (Listener l : new ArrayList<>(listeners)) {
                l.onTimelineChanged(timeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
            }
            setState(STATE_READY);
        });
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return 0;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        updateClock();
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setVolume(float volume) {
        // Only stored; ExoPlayer passes the volume to its audio renderers.
        this.volume = volume;
    }

    @Override
    public long getCurrentPosition() {
        if (runningSince < 0) {
            return positionMs;
        }
        return Math.min(TRACK_DURATION_MS, positionMs + SystemClock.uptimeMillis() - runningSince);
    }

    @Override
    public void stop(boolean reset) {
        handler.removeCallbacksAndMessages(null);
        stopClock();
        if (reset) {
            source = null;
            positionMs = 0;
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        stopClock();
        listeners.clear();
        source = null;
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        updateClock();
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Runs the position (and schedules the end of the track) while ready and wanting to play. */
    private void updateClock() {
        boolean running = state == STATE_READY && playWhenReady;
        if (running && runningSince < 0) {
            runningSince = SystemClock.uptimeMillis();
            handler.postDelayed(ended, TRACK_DURATION_MS - positionMs);
        } else if (!running) {
            stopClock();
        }
    }

    private void stopClock() {
        positionMs = getCurrentPosition();
        runningSince = -1;
        handler.removeCallbacks(ended);
    }

    private void onEnded() {
        stopClock();
        positionMs = TRACK_DURATION_MS;
        setState(STATE_ENDED);
    }
}
