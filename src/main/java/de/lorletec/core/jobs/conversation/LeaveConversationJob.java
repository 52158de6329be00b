/*
 * Leaves a conversation through ConversationService and returns its id as the result, published
 * via OnLeaveConversationEvent. Both branches of loadData make the same leave call. The delete
 * flag only decides whether the event id check runs.
 */
package de.lorletec.core.jobs.conversation;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.service.ConversationService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.conversation.event.OnLeaveConversationEvent;
import de.lorletec.core.model.conversation.Conversation;

import javax.inject.Inject;

public class LeaveConversationJob extends LSJob<String> {

    @Inject
    ConversationService conversationService;

    private boolean delete;
    private String conversationId;
    private String pusherChannel;

    /**
     * @param del
     *            true if delete same as leave conversation
     */
    public LeaveConversationJob(String conversationId, boolean del, String eventId) {
        super(eventId);
        delete = del;
        this.conversationId = conversationId;
    }

    public LeaveConversationJob(Conversation conversation, boolean del, String eventId) {
        super(eventId);
        delete = del;
        this.conversationId = conversation.getId();
        this.pusherChannel = conversation.getDefaultPusherChannel();
    }

    /**
     * This constructor passes an empty event id and leaves delete false. loadData therefore leaves
     * the conversation, switches publishing off and returns null.
     */
    public LeaveConversationJob(String conversationId) {
        super("");
        this.conversationId = conversationId;
    }

    @Override
    protected BaseEventIdJobEvent<String> newEventInstance() {
        return new OnLeaveConversationEvent(eventId);
    }

    @Override
    protected String loadData() {

        // delete conversation -> leave timeline
        if (delete) {
            conversationService.leave(conversationId);
        } else { // leave a conversation
            conversationService.leave(conversationId);
            // Only the leave branch checks the event id. A delete with an empty event id still
            // returns the conversation id.
            if (Empty.isEmptyText(eventId)) {
                // no event id - don't publish a result
                publishResult = false;
                return null;
            }
        }

        return conversationId;
    }

}
