/*
 * Shows the progress of a data import that runs as WorkManager work. For the runtastic import
 * type, onViewCreated calls startImport: a token in the arguments enqueues a new ImportDataWorker
 * and observes it, while a missing token only observes work already under the tag. The observer
 * turns each WorkInfo update into a status text in title2, storing worker progress in the progress
 * and maxProgress fields that updateProgressText formats. For google_fit only the logo changes,
 * and a back press always finishes the whole activity.
 */
package de.lorletec.ui.importData;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import butterknife.BindView;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;

import java.util.Collections;
import java.util.Locale;

import javax.inject.Inject;

public class ImportProcessFragment extends ImportBaseFragment {

    private static final String EXTRA_DATA = "EXTRA_DATA";

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;

    @Inject
    JobManager jobManager;

    /**
     * Written only by the observer from the worker's progress data; both start at 0, so the first
     * updateProgressText call shows the plain in-progress text.
     */
    private int progress;
    private int maxProgress;

    /**
     * src is stored as the import token; a null or empty src makes startImport skip enqueueing and
     * only observe existing work.
     */
    public static Fragment newInstance(String src) {
        Fragment f = new ImportProcessFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, src);
        f.setArguments(args);
        return f;
    }

    private void startImport() {
        // getArguments() can be null when the fragment was created without newInstance, which
        // counts the same as no token.
        String token = getArguments() != null ? getArguments().getString(EXTRA_DATA) : null;

        if (!Empty.isEmpty(token)) {
            enqueueImportWork(token);
            // The token is consumed so a recreated fragment attaches to the running work.
            getArguments().remove(EXTRA_DATA);
        } else {
            WorkManager wm = WorkManager.getInstance(requireContext().getApplicationContext());
            observeImportWork(wm);
        }
    }

    /**
     * EXTRA_TYPE 1 is the value ImportStartFragment checks to jump back here, and the tag is the
     * key both the observer and that check look work up by. The worker runs only while a network
     * is connected.
     */
    private void enqueueImportWork(String token) {
        WorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest.Builder(ImportDataWorker.class)
                        .setInputData(new Data.Builder()
                                .putString("EXTRA_TOKEN", token)
                                .putInt("EXTRA_TYPE", 1)
                                .build())
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .addTag("ImportDataWorkerTag");

        WorkManager wm = WorkManager.getInstance(requireContext().getApplicationContext());
        // REPLACE cancels any unfinished work under the same unique name, so a second import
        // replaces the first. The cast is needed because the builder is typed as
        // WorkRequest.Builder, whose build() yields a plain WorkRequest.
        wm.enqueueUniqueWork("ImportDataWorker", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) requestBuilder.build());

        observeImportWork(wm);
    }

    private void observeImportWork(WorkManager wm) {
        // The LiveData lists every WorkInfo with the tag, finished ones included. It is observed
        // with the fragment as owner, so updates stop when the fragment is destroyed.
        wm.getWorkInfosByTagLiveData("ImportDataWorkerTag")
                .observe(this, workInfos -> {
                    Activity a = getActivity();
                    // Skips the update once the host activity is gone or finishing, or the
                    // fragment is detached, so title2 is not written on a dead screen.
                    if (a == null || a.isFinishing() || isDetached()) {
                        return;
                    }
                    // An unfinished WorkInfo is shown alone; otherwise every WorkInfo carrying the
                    // tag is applied in list order, so the last one decides the text shown.
                    WorkInfo active = null;
                    // Keeps the last unfinished entry in list order. For example, [CANCELLED,
                    // RUNNING] applies only RUNNING's progress, while [CANCELLED, SUCCEEDED] has
                    // no active entry, so both run and the completed text stays.
                    for (WorkInfo wi : workInfos) {
                        if (wi != null && !wi.getState().isFinished()) {
                            active = wi;
                        }
                    }
                    for (WorkInfo wi : active != null ? Collections.singletonList(active) : workInfos) {
                        if (wi == null) {
                            continue;
                        }
                        switch (wi.getState()) {
                            case ENQUEUED:
                            case BLOCKED:
                            case RUNNING:
                                // Enqueued or blocked work usually has empty progress data, so
                                // both counters fall back to 0 and the text reads plainly in
                                // progress.
                                Data data = wi.getProgress();
                                progress = data.getInt("EXTRA_PROGRESS", 0);
                                maxProgress = data.getInt("EXTRA_MAX_PROGRESS", 0);
                                updateProgressText();
                                break;
                            case CANCELLED:
                                title2.setText(R.string.training_import_canceled);
                                break;
                            case FAILED:
                                title2.setText(R.string.training_import_failed);
                                break;
                            case SUCCEEDED:
                                title2.setText(R.string.training_import_completed);
                                break;
                            default:
                        }
                    }
                });
    }

    /**
     * Order matters: checking maxProgress for 0 first avoids a division by zero. Equal counters
     * show the completed text even while the work is still RUNNING.
     */
    private void updateProgressText() {
        if (maxProgress == 0) {
            title2.setText(R.string.in_progress);
        } else if (progress == maxProgress) {
            title2.setText(R.string.training_import_completed);
        } else {
            // The share of the changes sent so far, e.g. 5 of 20 gives "25%"; Locale.ROOT keeps the
            // digits ASCII.
            title2.setText(getString(R.string.in_progress) + " " + String.format(Locale.ROOT, "%d%%", progress * 100 / maxProgress));
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The callback turns itself off and finishes the activity, so back never pops this
        // fragment to the previous import step.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (backPressedCallback != null) {
                    backPressedCallback.setEnabled(false);
                }
                getActivity().finish();
            }
        };
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        switch (importType) {
            case runtastic:
                startImport();
                break;
            case google_fit:
                logo.setImageResource(R.drawable.google_fit_logo);
                break;
        }
        // Runs before any observer delivery, since LiveData delivers only once the fragment is
        // started. A fresh fragment therefore starts with counters 0/0 and the plain in-progress
        // text.
        updateProgressText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.import_process_fragment;
    }
}
