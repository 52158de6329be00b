/*
 * Opens the comments of one object, identified by an id and an ObjectType that start passes as
 * extras. onCreate builds a CommentsList from them, with its input shown and no header, and loads
 * the first page. onActivityResult forwards every result to that list, and onDestroy tears the
 * list down before the activity itself. The three subscriber methods run on the main thread and
 * have empty bodies.
 */
package de.lorletec.ui.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.fitmitlisa.R;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.core.db.Settings;
import de.lorletec.ui.home.model.StreamItem;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;

import de.lorletec.ui.base.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comments of an object (EXTRA_ID, of the type EXTRA_TYPE) in a {@link CommentsList} with
 * its input. The subscriber methods are the ones the event-bus index names for it.
 */
public class CommentsActivity extends BaseActivity {

    /**
     * Read in onCreate right after super.onCreate, so it has to be injected by then.
     */
    @Inject
    Settings settings;

    private CommentsList comments;

    /**
     * The type travels as its enum name and is read back with valueOf, so a null type fails here
     * and an unknown name fails in onCreate.
     */
    public static void start(Activity activity, String objectId, ObjectType objectType) {
        activity.startActivity(new Intent(activity, CommentsActivity.class)
                .putExtra("EXTRA_ID", objectId)
                .putExtra("EXTRA_TYPE", objectType.name()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the list is built, so the stream items can use the resources.
        StreamItem.init(getResources());
        comments = new CommentsList.Builder(this)
                .setSettings(settings)
                .setFragmentManager(getSupportFragmentManager())
                .setRecyclerView(findViewById(R.id.comments_list))
                .setReplyView(findViewById(R.id.comment_new))
                .setObject(getIntent().getStringExtra("EXTRA_ID"), ObjectType.valueOf(getIntent().getStringExtra("EXTRA_TYPE")))
                .setShowHeader(false)
                .setShowInput(true)
                .build();
        // Pages are counted from 1 here.
        comments.loadPage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        comments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the list is released while the activity is still intact.
        comments.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }
}
