/*
 * Runs the authorization step of the import. For the runtastic type it queues a background job
 * tagged with a random request id, waits on the event bus for that job's answer and opens the
 * returned URL in a custom tab. When the tab reports back through onActivityResult, the fragment
 * pops itself and passes any token to the host's navigateNext, which moves on to data selection.
 */
package de.lorletec.ui.importData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.CustomTabsManager;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.integrations.RuntasticJob;
import de.lorletec.ui.importData.model.ImportType;
import de.lorletec.utils.WebUtils;

import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImportAuthFragment extends ImportBaseFragment {

    @Inject
    Settings settings;

    @Inject
    WebUtils webUtils;

    @Inject
    JobManager jobManager;

    @Inject
    EventBus eventBus;

    @BindView(R.id.progress)
    ProgressBar progress;

    private String requestId;
    private CustomTabsManager customTabsManager;

    @Override
    protected int getLayoutId() {
        return R.layout.import_auth_fragment;
    }

    private void startRuntasticJob() {
        // Registering before the job is queued means a reply posted quickly is not missed; the
        // check avoids registering twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // A fresh id for each run lets the event handler tell this request's answer apart.
        this.requestId = UUID.randomUUID().toString();
        jobManager.addJobInBackground(RuntasticJob.createParams(requestId).setPriority(0).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (importManager != null) {
            // This step is removed first, so the next step replaces it rather than stacking on top
            // of it.
            importManager.popBackStack(this);
        }
        if (customTabsManager != null) {
            String token = customTabsManager.parseResult(requestCode, resultCode, data, "token");
            // An empty or missing token leaves the wizard at the previous step after the pop.
            if (!Empty.isEmpty(token)) {
                importManager.navigateNext(this, token);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach has already run at this point, so importManager is set.
        this.importType = importManager.getImportType();

        if (importType == ImportType.runtastic) {
            startRuntasticJob();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering along with the view stops the handler from touching the progress view
        // after the view is gone.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (customTabsManager != null) {
            customTabsManager.release();
            customTabsManager = null;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuntasticJobEvent(RuntasticJob.RuntasticJobEvent event) {
        // Drops events that isInvalid reports for this context and request id.
        if (event.isInvalid(getContext(), requestId)) {
            return;
        }
        if (event.data != null && !Empty.isEmpty(event.data.url)) {
            // The tabs manager is created on the first URL and reused after that.
            if (customTabsManager == null) {
                customTabsManager = new CustomTabsManager(null, this);
            }
            progress.setVisibility(View.GONE);
            customTabsManager.openUrl(event.data.url);
        }
    }
}
