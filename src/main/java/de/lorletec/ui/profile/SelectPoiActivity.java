package de.lorletec.ui.profile;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;

import de.lorletec.core.jobs.poi.event.OnGetPoiTitlesListEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The studio selection screen. Only how it is opened and what it returns is known (and the events the bus index names for it).
 */
public class SelectPoiActivity extends AppCompatActivity {

    /**
     * Opens the studio selection for a result (request code 216) with the user's studio as
     * EXTRA_POI_ID; the result carries the chosen studio as EXTRA_POI_ID.
     */
    public static void startForResult(Fragment fragment, Settings settings, Prefs prefs) {
        // The result comes back to this fragment's onActivityResult with request code 216.
        // "EXTRA_POI_ID" is the key both ways, so the caller must read the same key.
        fragment.startActivityForResult(new Intent(fragment.requireActivity(), SelectPoiActivity.class)
                .putExtra("EXTRA_POI_ID", settings.getUserData().poiId), 216);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiTitlesListEvent(OnGetPoiTitlesListEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileSettingsEvent(OnUpdateProfileSettingsEvent event) {
    }
}
