/*
 * Runs the like, rate, comment and share actions on business models. State changes are queued as
 * create or delete activity jobs on the JobManager. The model in memory is updated at once,
 * without waiting for a job to finish. Rating first opens a dialog and queues work only after a
 * positive rating. Sharing builds the text through UserActivityUtils and hands it to ShareHelper.
 */
package de.lorletec.utils;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.birbit.android.jobqueue.JobManager;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.db.model.ProjectData;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.activity.DeleteActivityJob;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.comments.CommentsActivity;
import de.lorletec.ui.dialog.RateDialogFragment;

import java.util.UUID;

import javax.inject.Inject;

/**
 * manages rating, liking ,commenting and sharing of load of business models
 */
public class SocialActionsManager {

    /**
     * Optional callback, run after the model in memory has been updated.
     */
    public interface OnSocialActionComplete {
        void onComplete();
    }

    private final JobManager jobManager;
    private final UserActivityUtils userActivityUtils;

    @Inject
    public SocialActionsManager(JobManager jobManager, UserActivityUtils userActivityUtils) {
        UUID.randomUUID().toString();
        this.jobManager = jobManager;
        this.userActivityUtils = userActivityUtils;
    }

    /**
     * Pass an activity (source) for intent and start of {@link CommentsActivity}.
     */
    public void openComments(final Activity activity, final String activityId) {
        CommentsActivity.start(activity, activityId, ObjectType.ACTIVITY);
    }

    /**
     * Toggles the 'like' action on the provided {@link BaseModel businessModel}.
     * @param businessModel base model of any business item
     * @param complete optional callback
     */
    public void toggleLike(final String targetId, final BaseModel businessModel, final String userActivityId, final OnSocialActionComplete complete) {
        // Whether to delete or create the LIKE is decided by the model's current flag before it
        // changes. The request always targets ObjectType.ACTIVITY with the given targetId.
        if (businessModel.isLiked()) {
            jobManager.addJobInBackground(new DeleteActivityJob(new ActivityApi.ActivityRequest(ObjectType.ACTIVITY, targetId, ActivityApiType.LIKE), userActivityId));
        } else {
            jobManager.addJobInBackground(new CreateActivityJob(new ActivityApi.ActivityRequest(ObjectType.ACTIVITY, targetId, ActivityApiType.LIKE), userActivityId));
        }
        // The count is adjusted before the flag flips, so this reads the old state. For example,
        // liked with 5 likes gives 4 and then unliked; unliked with 5 gives 6 and then liked.
        businessModel.setLikeCount(businessModel.isLiked() ? businessModel.getLikeCount() - 1 : businessModel.getLikeCount() + 1);
        businessModel.setLiked(!businessModel.isLiked());
        if (complete != null) {
            complete.onComplete();
        }
    }

    /**
     * Toggles the 'rate' action on the provided {@link de.lorletec.core.model.base.BaseModel businessModel}.
     * Create job and intent to {@link de.lorletec.ui.dialog.RateDialogFragment RateDialogFragment}.
     * @param businessModel base model of any business item
     * @param complete optional callback
     */
    public void toggleRate(final FragmentManager fm, final View view, final String targetId, final BaseModel businessModel, final String userActivityId, final OnSocialActionComplete complete) {
        // Removing a rating happens at once, without a dialog, and the model becomes unrated right
        // away.
        if (businessModel.isRated()) {
            jobManager.addJobInBackground(new DeleteActivityJob(ObjectType.ACTIVITY, targetId, ActivityApiType.RATE, userActivityId));
            businessModel.setRated(false);
            if (complete != null) {
                complete.onComplete();
            }
        } else {
            // Blocks repeated taps while the dialog is open. onRate makes the view clickable again
            // for any rating.
            view.setClickable(false);
            // after rating, create the actual activity
            RateDialogFragment.OnRateListener listener = new RateDialogFragment.OnRateListener() {
                @Override
                public void onRate(float rating) {
                    // A rating of 0 leaves the model unrated and queues no job. A positive rating
                    // is sent in the request body.
                    if (rating > 0.f) {
                        jobManager.addJobInBackground(new CreateActivityJob(new ActivityApi.ActivityRequest(ObjectType.ACTIVITY, targetId, ActivityApiType.RATE, new ActivityApi.RatePostBody(rating)), userActivityId));
                        businessModel.setRated(true);
                        if (complete != null) {
                            complete.onComplete();
                        }
                    }
                    view.setClickable(true);
                }
            };
            RateDialogFragment.show(fm, listener);
        }
    }

    /**
     * Starts the share action on the provided {@link UserActivity activity}.
     */
    public void shareActivity(final Activity activity, ProjectData projectData, UserActivity a, Boolean shareOnlyInternally) {
        // The title is the user name, share text and item title, then ": " plus the body, or the
        // rating when the body is empty. For example, "U liked Yoga: great". body and rating must
        // not be null.
        UserActivityUtils.UserActivityItemModel item = userActivityUtils.buildItemModel(a, false);
        String shareTitle = item.userName + " " + item.shareText + " " + item.title + (!item.body.isEmpty() ? ": " + item.body :(!item.rating.isEmpty() ? ": " + item.rating : ""));
        // The body becomes the share text and the activity's share URL the additional text. The
        // activity itself supplies the model, id and media, and no image URL is given.
        ShareHelper.shareWithoutWoym(activity, null, shareOnlyInternally, shareTitle, item.body,
                ShareHelper.buildActivityShareUrl(projectData, a, activity.getResources()), null,
                a, a.getId(),
                a.getSafeMedia(),
                ObjectType.ACTIVITY, null, null);
    }

}
