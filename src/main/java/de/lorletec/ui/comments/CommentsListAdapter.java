package de.lorletec.ui.comments;

import android.app.Activity;

import de.lorletec.core.store.Prefs;

/**
 * The default adapter of a {@link CommentsList}: posts with their comments, in the stream's
 * colors.
 */
public class CommentsListAdapter extends StreamsAdapter {

    /**
     * It keeps StreamsAdapter's view types, so every post is a plain post (type 0).
     */
    public CommentsListAdapter(Activity activity, Prefs prefs, OnStreamClick onStreamClick) {
        super(activity, prefs, onStreamClick);
    }
}
