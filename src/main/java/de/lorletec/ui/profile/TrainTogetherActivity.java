package de.lorletec.ui.profile;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.cache.ListPosition;
import de.lorletec.core.cache.SharedStorage;

import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The train-together partner screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class TrainTogetherActivity extends AppCompatActivity {

    /**
     * Opens the partner list at the chosen position for a result (request code 254): the list
     * is kept in the shared storage under the key (EXTRA_ID), the position is EXTRA_DATA; the
     * list, as left, is found there under the key again afterwards.
     */
    public static void startWithList(Fragment fragment, ImageSize imageSize, SharedStorage storage, String key, ListPosition position) {
        // The position is stored before the start, so the opened screen finds it under the key.
        // The key also travels as EXTRA_ID.
        storage.put(key, position);
        // The caller's onActivityResult must match request code 254.
        fragment.startActivityForResult(new Intent(fragment.requireActivity(), TrainTogetherActivity.class)
                .putExtra("EXTRA_ID", key)
                .putExtra("EXTRA_DATA", position.position), 254);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainTogetherEvent(TrainTogetherJob.TrainTogetherEvent event) {
    }

    /**
     * No thread mode is set, so this runs on the posting thread, unlike the handler above on the
     * main thread.
     */
    @Subscribe
    public void onGetProfilesEvent(OnGetProfilesEvent event) {
    }
}
