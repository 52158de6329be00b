// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlayer and its Builder (served only
// as an AAR; a media renderer). The player built here decodes nothing: see ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /**
     * Plays the source (from its start when resetPosition).
     */
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    final class Builder {

        private final Context context;
        private final RenderersFactory renderersFactory;
        private int wakeMode = C.WAKE_MODE_NONE;

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setWakeMode(int wakeMode) {
            this.wakeMode = wakeMode;
            return this;
        }

        /**
         * A player on the calling thread's looper (the main one when the thread has none).
         */
        public ExoPlayer build() {
            return new ExoPlayerImpl(context, renderersFactory, wakeMode);
        }
    }
}
