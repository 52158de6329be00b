package de.lorletec.ui.messages;

import de.lorletec.core.jobs.activity.event.OnGetActivityByIdEvent;
import de.lorletec.core.jobs.conversation.MuteConversationJob;
import de.lorletec.core.jobs.conversation.event.OnGetConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnGetConversationsEvent;
import de.lorletec.core.jobs.conversation.event.OnLeaveConversationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class ConversationsFragment {
    /**
     * No thread mode, so it runs on the posting thread. The other handlers here are moved to the
     * main thread.
     */
    @Subscribe
    public void onGetActivityByIdEvent(OnGetActivityByIdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteConversationEvent(MuteConversationJob.OnMuteConversationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveConversationEvent(OnLeaveConversationEvent event) {
    }

    /**
     * A single conversation and the conversation list arrive in separate handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConversationEvent(OnGetConversationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConversationsEvent(OnGetConversationsEvent event) {
    }
}
