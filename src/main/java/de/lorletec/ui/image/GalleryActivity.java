/*
 * Displays one image. onCreate makes an ImageView the whole content view and has Glide load the
 * URL from the EXTRA_URL extra that Gallery.Builder puts in. The annotated handlers take bus
 * events only while the activity is registered with the bus, and the bus picks the handler by the
 * event's class.
 */
package de.lorletec.ui.image;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivityEvent;
import de.lorletec.core.jobs.activity.event.OnReportMediaEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.media.event.OnGetMediaEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows an image whole (EXTRA_URL), of the gallery type (EXTRA_TYPE) with the social options of
 * EXTRA_SOCIAL_OPTIONS. The subscriber methods are the ones the event-bus index names for it.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Which social actions the gallery offers on the image.
     */
    public enum SocialOptionStateEnum {
        NONE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code rather than inflated from a layout, and setAdjustViewBounds
        // lets it resize so the image keeps its aspect ratio.
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        setContentView(image);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cancelled
        // when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("EXTRA_URL")).into(image);
    }

    /**
     * ThreadMode.MAIN delivers each of these events on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivity(OnGetActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileEvent(OnGetProfileEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportMediaEvent(OnReportMediaEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMediaEvent(OnGetMediaEvent event) {
    }
}
