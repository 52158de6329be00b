/*
 * Sends a report about an activity, media item, profile or notification to the activity service.
 * showReportDialog asks the user for a reason. When the user confirms, it queues a ReportJob
 * through the job manager. loadData then uses targetType to choose the service call. No report is
 * sent when the user is not authenticated.
 */
package de.lorletec.core.jobs.activity;

import android.app.Activity;
import android.text.InputType;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.ui.dialog.SimpleEditTextDialog;

import javax.inject.Inject;

/**
 * Ein Activity melden oder ein Profil.
 */
public class ReportJob extends LSJob<Void> {
    @Inject
    ActivityService activityService;

    private String targetId;
    /**
     * 0 - activity
     * 1 - media
     * 2 - user
     * 3 - notifications
     */
    private int targetType;
    /**
     * Reason typed by the user in the dialog, passed unchanged to whichever report call targetType
     * selects.
     */
    private String reason;

    public ReportJob(String targetId, int targetType, String description, String eventId) {
        super(eventId);
        this.targetId = targetId;
        this.targetType = targetType;
        this.reason = description;
    }

    /**
     * Lets the dialog callback pass only the typed reason. addJobInBackground adds the job
     * asynchronously, so the job does not run inside the dialog callback.
     */
    private static void enqueueReport(JobManager jobManager, String targetId, int targetType, String eventId, String r) {
        jobManager.addJobInBackground(new ReportJob(targetId, targetType, r, eventId));
    }

    /**
     * Einen Textdialog anzeigen, um den Report zu begründen
     * @param context for dialog
     * @param targetId user or activity id
     * @param targetType 0 - activity, 1 - media, 2 - user, 3 - notifications
     */
    public static void showReportDialog(Activity context, final String targetId, final int targetType, final JobManager jobManager, final String eventId) {
        SimpleEditTextDialog d = new SimpleEditTextDialog(context);

        // Only target type 2 (user) turns on the dialog's user-report variant. The text entered in
        // the multi-line field becomes the reason.
        d.setTitle(R.string.report_a_problem).setHint(R.string.report_a_problem_hint)
                .setButtonText(R.string.send).setUserReport(targetType == 2).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .show(reason -> enqueueReport(jobManager, targetId, targetType, eventId, reason));
    }

    @Override
    protected BaseEventIdJobEvent<Void> newEventInstance() {
        return new OnReportPostEvent(eventId);
    }

    @Override
    protected Void loadData() {
        // Without an authenticated session no request is made and the job finishes with a null
        // result.
        if (!prefs.isAuthenticated()) {
            return null;
        }
        // A targetType outside 0 to 3 matches no case, so nothing is reported but the job still
        // completes normally.
        switch (targetType) {
            case 0:
                activityService.reportActivity(targetId, reason);
                break;
            case 1:
                activityService.reportMedia(targetId, reason);
                break;
            case 2:
                activityService.reportProfile(targetId, reason);
                break;
            case 3:
                activityService.reportNotification(targetId, reason);
                break;
        }
        return null;
    }
}
