package de.lorletec.ui.home;

import de.lorletec.core.jobs.vacations.GetFutureVacationsByProfileEvent;
import de.lorletec.core.jobs.vacations.OnCreateVacationEvent;
import de.lorletec.core.jobs.vacations.OnDeleteVacationEvent;
import de.lorletec.core.jobs.vacations.OnUpdateVacationEvent;
import de.lorletec.core.jobs.vacations.OnVacationActionEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class HomeOnlineWorkout {
    @Subscribe
    public void onDeleteVacationEvent(OnDeleteVacationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVacationActionEvent(OnVacationActionEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVacationEvent(OnUpdateVacationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateVacationEvent(OnCreateVacationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNextVacationByProfileEvent(GetFutureVacationsByProfileEvent event) {
    }
}
