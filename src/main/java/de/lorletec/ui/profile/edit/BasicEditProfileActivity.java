package de.lorletec.ui.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.fitmitlisa.R;

import de.lorletec.core.jobs.profile.event.OnDeleteProfileAvatarEvent;
import de.lorletec.core.jobs.profile.event.OnUploadProfileAvatarEvent;
import de.lorletec.ui.profile.edit.appSettings.RuntasticSettingsFragment;
import de.lorletec.ui.profile.edit.influencer.InfluencerAppearanceFragment;
import de.lorletec.ui.profile.edit.influencer.InfluencerBookingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The profile editing screen: it shows the edit screen of its mode (EXTRA_MODE) below a toolbar
 * whose menu is the edit screen's (e.g. save). The subscriber methods are the ones the event-bus
 * index names for it.
 */
public class BasicEditProfileActivity extends AppCompatActivity {

    /**
     * These are EXTRA_MODE values. A missing extra reads as 0, which has no edit screen: the title
     * is "profile" and the container stays empty.
     */
    public static final int MODE_INFLUENCER_APPEARANCE = 1;
    public static final int MODE_INFLUENCER_BOOKING = 2;
    public static final int MODE_RUNTASTIC_SETTINGS = 3;

    private Fragment editFragment;

    /**
     * Opens the profile editing in the mode (EXTRA_MODE).
     */
    public static void startEdit(Activity activity, int mode) {
        // This literal key must match the one onCreate reads.
        activity.startActivity(new Intent(activity, BasicEditProfileActivity.class).putExtra("EXTRA_MODE", mode));
    }

    /**
     * @return the edit screen of the mode, or null for a mode without one
     */
    static Fragment createFragment(int mode) {
        switch (mode) {
            case MODE_INFLUENCER_APPEARANCE:
                return new InfluencerAppearanceFragment();
            case MODE_INFLUENCER_BOOKING:
                return new InfluencerBookingFragment();
            case MODE_RUNTASTIC_SETTINGS:
                return new RuntasticSettingsFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_edit);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        int mode = getIntent().getIntExtra("EXTRA_MODE", 0);
        setTitle(mode == MODE_INFLUENCER_APPEARANCE ? R.string.edit_appearance
                : mode == MODE_INFLUENCER_BOOKING ? R.string.edit_booking
                : mode == MODE_RUNTASTIC_SETTINGS ? R.string.partner_runtastics : R.string.profile);
        // After recreation, the fragment manager has already restored the edit screen into the
        // container. Adding a new one would stack a second screen on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.edit_container);
        editFragment = restored != null ? restored : createFragment(mode);
        if (editFragment != null && restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.edit_container, editFragment).commit();
        }
    }

    /**
     * The edit screen's menu (the fragments here hand theirs on through their host).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (editFragment != null) {
            // Returning true shows the menu even when it has no entries.
            editFragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit screen gets the item first. Only if it doesn't take it, or there is none, does
        // the default handling run (e.g. the home button).
        return editFragment != null && editFragment.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProfileAvatarEvent(OnDeleteProfileAvatarEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfileAvatarEvent(OnUploadProfileAvatarEvent event) {
    }
}
