/*
 * Loads one page of conversations. Each server entry pairs a conversation with optional per-user
 * info, and the code flattens that entry into the conversation itself. Before the list is
 * returned, it copies the last message date, preview text, image flag, last read date, unread
 * count and mute state onto each conversation. The event built by newEventInstance carries the
 * page number with the result.
 */
package de.lorletec.core.jobs.conversation;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.conversation.event.OnGetConversationsEvent;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.conversation.ConversationInfo;
import de.lorletec.core.model.conversation.ConversationsList;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GetConversationsJob extends LSJob<List<Conversation>> {

    @Inject
    ConversationApi api;

    public GetConversationsJob(int page, int limit, String eventId) {
        super(page, limit, eventId);
    }

    @Override
    protected BaseEventIdJobEvent<List<Conversation>> newEventInstance() {
        return new OnGetConversationsEvent(page, eventId);
    }

    @Override
    protected List<Conversation> loadData() {
        List<ConversationsList> conversations = api.getConversationsList(page, limit).response;
        // A null or empty response yields null rather than an empty list, so listeners must handle
        // null.
        if (Empty.isEmpty(conversations)) {
            return null;
        }
        // convert conversationList to list of conversations
        List<Conversation> res = new ArrayList<>(conversations.size());
        for (ConversationsList c : conversations) {
            Conversation conv = c.conversation;
            res.add(conv);
            // A conversation with no last message keeps its default date, text, unread count and
            // image flag. Only muted is still copied below.
            UserActivity lastMsg = c.conversation.getLastMessageObj();
            if (lastMsg != null) {
                Date lastMessage = lastMsg.getLatestDate();
                conv.lastMessageDate = lastMessage;
                if (c.conversationInfo != null) {
                    // get last read date and unread messages count
                    Date lastRead = c.conversationInfo.lastReadAt;
                    conv.lastReadAt = lastRead;
                    // take the unread count unless the last message is older than the last read date
                    if (lastRead == null || lastMessage == null || !lastMessage.before(lastRead)) {
                        // Example: a last message at 10:05 with last read at 10:00 takes the
                        // server count. A last message at 09:55 leaves unreadCount at its prior
                        // value.
                        conv.unreadCount = c.conversationInfo.unreadCount;
                    }
                }
                // System messages get an empty preview text. hasImage needs both a media object
                // and a photo on it.
                conv.lastMessageText = lastMsg.isSystemMessage() ? "" : lastMsg.getBody();
                conv.hasImage = lastMsg.getMedia() != null && lastMsg.getMedia().getPhoto() != null;
            }
            if (c.conversationInfo != null) {
                // Mute state is taken from the info even when the conversation has no last
                // message.
                conv.muted = c.conversationInfo.muted;
            }
        }
        return res;
    }

}
