/*
 * Records whether vacation data changed while this object is registered on the event bus. start
 * registers and clears the pause flag, stop unregisters, and release also drops the fragment. Each
 * create, update, delete or action event for a vacation sets the changed flag. Unless pauseWorkout
 * was called since the last start, the event then calls reload, which clears the flag. Changes
 * that arrive while paused stay pending until the next reload call.
 */
package de.lorletec.ui.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.JobManager;

import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.vacations.GetFutureVacationsByProfileEvent;
import de.lorletec.core.jobs.vacations.OnCreateVacationEvent;
import de.lorletec.core.jobs.vacations.OnDeleteVacationEvent;
import de.lorletec.core.jobs.vacations.OnUpdateVacationEvent;
import de.lorletec.core.jobs.vacations.OnVacationActionEvent;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.SnackbarEventProcessor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home's online workout part. Only its lifecycle and the vacation events it listens to are
 * known: it receives them while the home is started, and a vacation change marks it for a
 * reload.
 */
public class HomeOnlineWorkout implements SnackbarEventProcessor {

    private Fragment fragment;
    private final EventBus bus;
    private boolean changed;
    private boolean paused;

    public HomeOnlineWorkout(Fragment fragment, Prefs prefs, EventBus bus, JobManager jobManager, Settings settings, String tag) {
        this.fragment = fragment;
        this.bus = bus;
    }

    public void start() {
        paused = false;
        // The isRegistered check lets start run repeatedly, because EventBus throws when the same
        // subscriber is registered twice.
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    public void stop() {
        // The check makes a second stop do nothing, for example when release follows stop.
        if (bus != null && bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    public void pauseWorkout() {
        paused = true;
    }

    /**
     * @param force whether to reload even without a change
     */
    public void reload(boolean force) {
        if (force || changed) {
            changed = false;
        }
    }

    public void release() {
        stop();
        fragment = null;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void onVacationChanged() {
        changed = true;
        // While paused, the change is only recorded. For example, start, then pauseWorkout, then a
        // delete event leaves changed true until reload is called.
        if (!paused) {
            reload(false);
        }
    }

    /**
     * With no thread mode, this handler runs on the posting thread (EventBus's POSTING default),
     * unlike the other vacation handlers.
     */
    @Subscribe
    public void onDeleteVacationEvent(OnDeleteVacationEvent event) {
        onVacationChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVacationActionEvent(OnVacationActionEvent event) {
        onVacationChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVacationEvent(OnUpdateVacationEvent event) {
        onVacationChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateVacationEvent(OnCreateVacationEvent event) {
        onVacationChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNextVacationByProfileEvent(GetFutureVacationsByProfileEvent event) {
    }
}
