package de.lorletec.ui.base;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A bus fragment that queues jobs; their results come back to it as bus events while it is
 * started.
 */
public abstract class BaseJobFragment extends BaseBusFragment {

    @Inject
    public JobManager jobManager;

    /**
     * The bus under the name the job fragments use.
     */
    protected EventBus eventBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only here, after super.onAttach; before the first attach eventBus is null.
        eventBus = bus;
    }
}
