/*
 * Turns taps on notification action buttons into work. The notifications library consumes the
 * broadcast into a result. Checkout answers go straight to the API, and they do not need
 * injection. Every other group needs the JobManager, which is injected on first use. Chat replies
 * are queued as text message jobs, and train-together answers as accept or decline jobs. Any other
 * group is queued as a comment activity.
 */
package de.lorletec.core.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.birbit.android.jobqueue.JobManager;

import dagger.android.AndroidInjection;

import de.lorletec.api.ApiFactory;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.profile.CreateTextMessageJob;
import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.notifications.model.MessagesGroupType;
import de.notifications.model.NotificationAction;
import de.notifications.model.NotificationConsumeResult;

import javax.inject.Inject;

/**
 * Handles actions triggered from notifications.
 */
public class NotificationActionsBroadcast extends BroadcastReceiver {

    @Inject
    JobManager jobManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationConsumeResult result = de.notifications.Notifications.consumeAction(context, intent);
        // Every branch below needs the target id, so a missing result or an empty target ends the
        // handling.
        if (result == null || Empty.isEmpty(result.targetId)) {
            return;
        }

        if (MessagesGroupType.checkout.equals(result.groupType)) {
            // Only the checkout_leave action sends true; any other action on a checkout sends
            // false.
            ApiFactory.respondToCheckout(context, NotificationAction.checkout_leave.equals(result.action), result.targetId);
            return;
        }

        // A receiver that has already been injected skips this step.
        if (jobManager == null) {
            AndroidInjection.inject(this, context);
        }

        // If injection still leaves no JobManager, the action is dropped without error.
        if (jobManager == null) {
            return;
        }

        if (MessagesGroupType.chat.equals(result.groupType)) {
            jobManager.addJobInBackground(new CreateTextMessageJob(result.targetId, result.text, result.parentId));
        } else if (MessagesGroupType.train2gether.equals(result.groupType)) {
            // Only accept_train2gether sends "accept"; any other action in this group sends
            // "decline".
            jobManager.addJobInBackground(TrainTogetherJob
                    .builder("").requestType(2)
                    .answer(result.action.equals(NotificationAction.accept_train2gether) ? "accept" : "decline")
                    .targetId(result.targetId).build()
            );
        } else {
            // This branch catches every group that is not checkout, chat or train2gether, and
            // posts the text as a comment.
            jobManager.addJobInBackground(CreateActivityJob.builder("").text(result.text).objectType(ObjectType.ACTIVITY)
                    .type(ActivityApiType.COMMENT)
                    .parentId(result.parentId).targetId(result.targetId).build());
        }

    }
}
