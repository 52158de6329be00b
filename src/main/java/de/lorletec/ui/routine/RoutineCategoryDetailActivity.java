/*
 * An activity whose static launcher opens it for a routine category from a fragment, passing the
 * category id as EXTRA_ID; its four main-thread subscriber methods are empty, so routine,
 * category, edit and profile job events change nothing here.
 */
package de.lorletec.ui.routine;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;

import de.lorletec.core.jobs.routines.EditRoutineJob;
import de.lorletec.core.jobs.routines.GetRoutineCatDetailJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.routines.GetRoutinesJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The routine category screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class RoutineCategoryDetailActivity extends AppCompatActivity {

    /**
     * Opens the routine category (its id as EXTRA_ID).
     */
    public static void showCategory(Fragment fragment, RoutineProfile category) {
        // requireActivity throws if the fragment is not attached, so call this only from an
        // attached fragment.
        fragment.startActivity(new Intent(fragment.requireActivity(), RoutineCategoryDetailActivity.class).putExtra("EXTRA_ID", category.id));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutinesJobEvent(GetRoutinesJob.GetRoutinesJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutineCatDetailJobEvent(GetRoutineCatDetailJob.GetRoutineCatDetailJobEvent event) {
    }

    /**
     * The bus matches handlers by parameter type, so EditRoutineJobEvent reaches this method
     * despite its plural name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRoutinesJobEvent(EditRoutineJob.EditRoutineJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutineProfilesJobEvent(GetRoutineProfilesJob.GetRoutineProfilesJobEvent event) {
    }
}
