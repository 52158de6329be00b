/*
 * Requests conversations together with each one's most recent message, passing an optional member
 * id, conversation type name and title. The list comes back from the service as is and is
 * published through OnGetRecentMessageForEachConversationEvent. Which filters are sent depends on
 * the constructor used.
 */
package de.lorletec.core.jobs.conversation;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.conversation.event.OnGetRecentMessageForEachConversationEvent;
import de.lorletec.core.model.conversation.Conversation;

import java.util.List;

import javax.inject.Inject;

/**
 * call web service to get conversations along with latest(i.e most recent) message for each of them
 *
 */
public class GetLatestMessageForEachConversationJob extends LSJob<List<Conversation>> {

    @Inject
    ConversationApi conversationService;

    private String memberId;
    private String convType;
    private String convTitle;

    /**
     * With this constructor memberId, convType and convTitle stay null and are passed to the
     * service as null.
     */
    public GetLatestMessageForEachConversationJob(String eventId) {
        super(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<List<Conversation>> newEventInstance() {
        return new OnGetRecentMessageForEachConversationEvent(eventId);
    }

    @Override
    protected List<Conversation> loadData() {
        // an empty title is sent as no title
        if (Empty.isEmptyText(convTitle)) {
            convTitle = null;
        }
        // The last two arguments are fixed at 1 and 0. The response list is returned unchanged,
        // including when it is null.
        return conversationService.getLastMessageForEachConversation(memberId, convType, convTitle, 1, 0).response;

    }

    public GetLatestMessageForEachConversationJob(String eventId, ConversationType conversationType,
            String title, String memberId) {
        super(eventId);

        this.memberId = memberId;
        // Only the type's name is stored. A null conversationType throws here.
        this.convType = conversationType.name;
        this.convTitle = title;
    }
}
