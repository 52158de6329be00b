/*
 * Holds the chat's bus subscribers. Most take their events on the main thread, while the two
 * message handlers have no thread mode and run on the posting thread. Events reach any of them
 * only while the activity is registered with the bus, and each handler is chosen by the class of
 * the posted event.
 */
package de.lorletec.ui.messages;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.core.image.UploadToCloudinaryEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.conversation.event.OnCreateConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnGetConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnGetRecentMessageForEachConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnLeaveConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnRemoveConversationEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;
import de.lorletec.core.jobs.profile.event.OnCreateMessageEvent;
import de.lorletec.core.jobs.profile.event.OnGetMessagesEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;
import de.lorletec.core.jobs.profile.event.OnUnblockUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A conversation's chat (its id: EXTRA_ID), opened from a push notification; the event-bus index
 * (LsEventBusIndex) names its subscriber methods. Nothing more of it is known.
 */
public class ChatActivity extends AppCompatActivity {

    public static void start(Activity activity, String conversationId) {
        // The caller's activity is the intent's context. A null conversation id is still written
        // as the extra.
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("EXTRA_ID", conversationId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConversationEvent(OnGetConversationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveConversationEvent(OnRemoveConversationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveConversationEvent(OnLeaveConversationEvent event) {
    }

    /**
     * In the default POSTING mode, this runs on the thread that posted the message event, so any
     * view update made here must first be moved to the UI thread.
     */
    @Subscribe
    public void onCreateMessageEvent(OnCreateMessageEvent event) {
    }

    /**
     * Uses the same default POSTING mode as onCreateMessageEvent, so the posting thread runs it.
     */
    @Subscribe
    public void onGetMessagesEvent(OnGetMessagesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateConversationEvent(OnCreateConversationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecentMessageForEachConversationEvent(OnGetRecentMessageForEachConversationEvent event) {
    }

    /**
     * GalleryActivity also subscribes to OnGetProfileEvent, and each registered subscriber gets
     * every posted event of that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileEvent(OnGetProfileEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(OnBlockUserEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnblockUserEvent(OnUnblockUserEvent event) {
    }

    /**
     * Every UploadToCloudinaryEvent posted on the bus reaches this handler while the activity is
     * registered, not only uploads started by this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEventResult(UploadToCloudinaryEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }
}
