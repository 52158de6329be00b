package de.lorletec.ui.profile;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import de.lorletec.interfaces.SimpleValueCallback;

import de.lorletec.core.jobs.poi.event.OnGetPoiTitlesListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The train-together filter dialog. Only how it is shown and what it hands back is known (and the events the bus index names for it).
 */
public class TrainTogetherFilterDialog extends DialogFragment {

    /**
     * Set only by show(). A dialog the fragment manager recreates starts with both null.
     */
    private TrainTogetherFilter filter;
    private SimpleValueCallback<TrainTogetherFilter> callback;

    /**
     * Shows the filter dialog for the filter; the chosen filter goes to the callback.
     */
    public static void show(FragmentManager fragmentManager, TrainTogetherFilter filter, SimpleValueCallback<TrainTogetherFilter> callback) {
        TrainTogetherFilterDialog dialog = new TrainTogetherFilterDialog();
        // A null filter becomes an empty one, so the dialog always has a filter. A given filter is
        // passed on as the same object.
        dialog.filter = filter == null ? new TrainTogetherFilter() : filter;
        dialog.callback = callback;
        // The tag names this dialog in the fragment manager.
        dialog.show(fragmentManager, "TrainTogetherFilterDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiTitlesListEvent(OnGetPoiTitlesListEvent event) {
    }
}
