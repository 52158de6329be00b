/*
 * Shows a stream post, with its title above its expandable text and its comments listed below, all
 * in views built in code. The post is taken from SharedStorage when EXTRA_STORED_KEY is given, and
 * otherwise from EXTRA_ITEM. With neither, it is loaded by EXTRA_ID through a background job, and
 * its comments are requested when it arrives. Job results come back as bus events and are accepted
 * only when they carry this screen's eventId. Builder opens the screen for a result, while start
 * opens it without one.
 */
package de.lorletec.ui.woym;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;

import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.cache.SharedStorage;
import de.lorletec.core.jobs.activity.GetActivityByIdJob;
import de.lorletec.core.jobs.activity.event.OnGetActivityByIdEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserPhotosEvent;
import de.lorletec.core.jobs.profile.stream.GetStreamCommentsJob;
import de.lorletec.core.jobs.profile.stream.OnGetStreamCommentsEvent;
import de.lorletec.ui.base.BaseBusActivity;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ocpsoft.prettytime.PrettyTime;
import org.parceler.Parcels;

/**
 * A post of a stream with its comments. The post comes stored (SharedStorage, EXTRA_STORED_KEY)
 * or as EXTRA_ITEM, or is loaded by its id (EXTRA_ID) with its comments; its comments as EXTRA_COMMENTS, or loaded here (EXTRA_LOAD_COMMENTS). The
 * list that opened it gets the result of request 243.
 */
public class WOYMDetailActivity extends BaseBusActivity {

    /**
     * The request code Builder.start uses; the opening activity matches the screen's result by it.
     */
    public static final int REQ_DETAIL = 243;

    @Inject
    SharedStorage sharedStorage;
    @Inject
    JobManager jobManager;
    @Inject
    PrettyTime prettyTime;

    private StreamItem item;
    private LinearLayout comments;
    private TextView title;
    private ExpandableTextView text;
    /**
     * Random per instance, so results of jobs started by any other instance, including one before
     * recreation, are ignored.
     */
    private final String eventId = UUID.randomUUID().toString();

    /**
     * Opens a post's details.
     */
    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, WOYMDetailActivity.class);
        }

        public Builder item(StreamItem item) {
            intent.putExtra("EXTRA_ITEM", Parcels.wrap(item));
            return this;
        }

        public Builder comments(ArrayList<StreamItem> comments) {
            intent.putExtra("EXTRA_COMMENTS", Parcels.wrap(comments));
            return this;
        }

        /**
         * Hands the post over in the storage under the key (the opening list finds it there).
         */
        public Builder storedItem(String key, SharedStorage storage, StreamItem item) {
            // The post is put into the storage before start is called, and onCreate reads it back
            // under the same key.
            storage.put(key, item);
            intent.putExtra("EXTRA_STORED_KEY", key);
            return this;
        }

        public Builder loadComments() {
            intent.putExtra("EXTRA_LOAD_COMMENTS", true);
            return this;
        }

        /**
         * Shows the post's text whole.
         */
        public Builder expanded() {
            intent.putExtra("EXTRA_EXPANDED", true);
            return this;
        }

        public Builder mode(WOYMMode mode) {
            intent.putExtra("EXTRA_MODE", mode.name());
            return this;
        }

        /**
         * @param size the title's text size in pixels (0: the screen's own)
         */
        public Builder titleTextSize(float size) {
            intent.putExtra("EXTRA_TITLE_SIZE", size);
            return this;
        }

        /**
         * Uses startActivityForResult, so the caller gets a result under REQ_DETAIL.
         */
        public void start() {
            activity.startActivityForResult(intent, REQ_DETAIL);
        }
    }

    /**
     * Opens a post by its id; it is loaded here with its comments.
     */
    public static void start(Activity activity, String activityId) {
        // Plain startActivity, so no result comes back on this path.
        activity.startActivity(new Intent(activity, WOYMDetailActivity.class).putExtra("EXTRA_ID", activityId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String key = intent.getStringExtra("EXTRA_STORED_KEY");
        // A stored key wins over EXTRA_ITEM even when both are set.
        item = key != null ? (StreamItem) sharedStorage.get(key) : Parcels.unwrap(intent.getParcelableExtra("EXTRA_ITEM"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = SystemUtils.dpToPx(getResources(), 12);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(this);
        float size = intent.getFloatExtra("EXTRA_TITLE_SIZE", 0f);
        // The default of 0 leaves the title at its own size.
        if (size > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        text = new ExpandableTextView(this);
        comments = new LinearLayout(this);
        comments.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(text);
        root.addView(comments);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        // With no post, an id starts loading and the rest waits for onGetActivityByIdEvent, while
        // no id closes the screen. Returning here means EXTRA_EXPANDED and EXTRA_COMMENTS are not
        // read on this path.
        if (item == null) {
            String id = intent.getStringExtra("EXTRA_ID");
            if (id == null) {
                finish();
            } else {
                jobManager.addJobInBackground(new GetActivityByIdJob(id, eventId));
            }
            return;
        }
        showItem();
        // Must come after showItem, since setText on ExpandableTextView resets the collapsed state
        // and would undo the expansion.
        if (intent.getBooleanExtra("EXTRA_EXPANDED", false)) {
            text.consumeClick();
        }
        ArrayList<StreamItem> given = Parcels.unwrap(intent.getParcelableExtra("EXTRA_COMMENTS"));
        // Comments passed in take precedence; EXTRA_LOAD_COMMENTS is read only when none were
        // given.
        if (given != null) {
            showComments(given);
        } else if (intent.getBooleanExtra("EXTRA_LOAD_COMMENTS", false)) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(item.id);
            // Requests comments for this one post id, and the result arrives in
            // onGetStreamCommentsEvent.
            jobManager.addJobInBackground(new GetStreamCommentsJob(ids, null, 0, eventId));
        }
    }

    private void showItem() {
        // Uses summary and falls back to userName. The spanned comment is preferred over the plain
        // one.
        title.setText(item.summary != null ? item.summary : item.userName);
        text.setText(item.commentSpanned != null ? item.commentSpanned : item.comment);
    }

    private void showComments(ArrayList<StreamItem> list) {
        // Clears earlier rows, so a later result replaces the list rather than appending to it.
        comments.removeAllViews();
        for (StreamItem c : list) {
            // A comment without a summary gets buildCommentText first, and each comment then shows
            // as one line holding its summary.
            if (c.summary == null) {
                c.buildCommentText();
            }
            TextView line = new TextView(this);
            line.setText(c.summary);
            comments.addView(line);
        }
    }

    /**
     * MAIN_ORDERED means the event is delivered on the main thread and always queued, even when it
     * is posted from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetStreamCommentsEvent(OnGetStreamCommentsEvent event) {
        // event.data maps post ids to comment lists. Only the list for this post is shown, and a
        // missing entry leaves the comments as they were.
        if (event.isSuccessFor(eventId) && event.data != null && event.data.get(item.id) != null) {
            showComments(event.data.get(item.id));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetUserPhotosEvent(OnGetUserPhotosEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetActivityByIdEvent(OnGetActivityByIdEvent event) {
        if (event.isSuccessFor(eventId) && event.data != null) {
            // Replaces any post with the loaded one, then fetches its comments the same way the
            // EXTRA_LOAD_COMMENTS path does.
            item = new StreamItem(event.data, prettyTime);
            showItem();
            ArrayList<String> ids = new ArrayList<>();
            ids.add(item.id);
            jobManager.addJobInBackground(new GetStreamCommentsJob(ids, null, 0, eventId));
        }
    }
}
