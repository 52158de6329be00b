// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player (served only as an AAR; a media
// renderer): the playback states, the calls and the listener that the app's MP3Player uses.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    /**
     * Hears the changes of a player, on the player's looper.
     */
    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }
    }

    void addListener(Listener listener);

    int getPlaybackState();

    boolean isPlayingAd();

    int getPlaybackSuppressionReason();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setVolume(float volume);

    long getCurrentPosition();

    void stop(boolean reset);

    void release();
}
