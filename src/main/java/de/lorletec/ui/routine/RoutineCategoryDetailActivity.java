package de.lorletec.ui.routine;

import de.lorletec.core.jobs.routines.EditRoutineJob;
import de.lorletec.core.jobs.routines.GetRoutineCatDetailJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.routines.GetRoutinesJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class RoutineCategoryDetailActivity {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutinesJobEvent(GetRoutinesJob.GetRoutinesJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutineCatDetailJobEvent(GetRoutineCatDetailJob.GetRoutineCatDetailJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRoutinesJobEvent(EditRoutineJob.EditRoutineJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutineProfilesJobEvent(GetRoutineProfilesJob.GetRoutineProfilesJobEvent event) {
    }
}
