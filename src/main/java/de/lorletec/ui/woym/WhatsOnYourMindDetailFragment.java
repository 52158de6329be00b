package de.lorletec.ui.woym;

import androidx.fragment.app.Fragment;

import de.lorletec.core.jobs.profile.QueryAutosuggestJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The new-post composer shown over a list (arguments EXTRA_AVATAR_URL, EXTRA_PARENT). Only how it is shown is known (and the events the bus index names for it).
 */
public class WhatsOnYourMindDetailFragment extends Fragment {

    /**
     * MAIN_ORDERED: the event is queued and delivered on the main thread, never inside the
     * poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAutosuggestEvent(QueryAutosuggestJob.OnAutosuggestEvent event) {
    }
}
