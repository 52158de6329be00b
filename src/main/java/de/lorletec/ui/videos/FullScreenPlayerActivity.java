/*
 * Plays one video full screen in a VideoView built in code, with the standard media controller.
 * The two start methods differ only in how they fill the intent: the URL comes from an image or
 * from an activity's media, and autoplay is either chosen by the caller or always on. onCreate
 * reads EXTRA_URL and EXTRA_AUTOPLAY back and loads nothing when the URL is missing.
 */
package de.lorletec.ui.videos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import de.lorletec.core.model.Image;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.useractivity.UserActivity;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivityEvent;
import de.lorletec.core.jobs.activity.event.OnReportMediaEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays a video over the whole screen (EXTRA_URL). The subscriber methods are the ones the
 * event-bus index names for it.
 */
public class FullScreenPlayerActivity extends AppCompatActivity {

    /**
     * Plays the video of a post's image.
     *
     * @param owner    the screen (an Activity) or fragment that opens it
     * @param autoPlay whether it plays at once (else the user starts it)
     */
    public static void start(LifecycleOwner owner, Image image, boolean autoPlay) {
        // A fragment owner is launched from through its host activity, and requireActivity throws
        // if the fragment is not attached. Any other owner must itself be an Activity, or the cast
        // fails.
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).requireActivity() : (Activity) owner;
        activity.startActivity(new Intent(activity, FullScreenPlayerActivity.class)
                .putExtra("EXTRA_URL", image.url)
                .putExtra("EXTRA_AUTOPLAY", autoPlay));
    }

    /**
     * Plays a media of an activity.
     */
    public static void start(Activity activity, UserActivity userActivity, Media media) {
        // A null media puts a null URL in the intent, so the player opens but loads nothing.
        activity.startActivity(new Intent(activity, FullScreenPlayerActivity.class)
                .putExtra("EXTRA_URL", media == null ? null : media.getImageUrl())
                .putExtra("EXTRA_ID", userActivity.getId())
                .putExtra("EXTRA_AUTOPLAY", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        // The controller is what lets the user start playback when EXTRA_AUTOPLAY is false.
        video.setMediaController(new MediaController(this));
        setContentView(video);
        String url = getIntent().getStringExtra("EXTRA_URL");
        // Guards Uri.parse and skips loading entirely when no URL was passed.
        if (url != null) {
            video.setVideoURI(Uri.parse(url));
            // Defaults to false, so an intent without the extra waits for the user.
            if (getIntent().getBooleanExtra("EXTRA_AUTOPLAY", false)) {
                video.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportMediaEvent(OnReportMediaEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivityEvent(OnGetActivityEvent event) {
    }
}
