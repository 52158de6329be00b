package de.lorletec.ui.wod;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.core.model.news.News;

import de.lorletec.core.jobs.event.event.OnAddWodPhotoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The workout of the day screen. Only how it is opened is known (and the events the bus index
 * names for it).
 */
public class WodsDetailsActivity extends AppCompatActivity {

    /**
     * Opens the workout of the day of a news item (its id as EXTRA_ID).
     */
    public static void start(Activity activity, News news) {
        // Only the news item's id is passed. The item itself stays with the caller.
        activity.startActivity(new Intent(activity, WodsDetailsActivity.class).putExtra("EXTRA_ID", news.getId()));
    }

    /**
     * Runs on the main thread. Its name and event type must match the bus index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWodPhotoEvent(OnAddWodPhotoEvent event) {
    }
}
