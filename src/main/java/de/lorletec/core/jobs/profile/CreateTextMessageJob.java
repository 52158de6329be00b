/*
 * Sends one text message to a conversation through ConversationApi and returns the stored message
 * the server answers with. The parentId never reaches the server request; it only travels on the
 * event as its tag.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnCreateMessageEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import javax.inject.Inject;

/**
 * Posts a text message to a conversation. Posts {@link OnCreateMessageEvent} with the stored
 * message; its tag is the message answered (parentId).
 */
public class CreateTextMessageJob extends LSJob<UserActivity> {
    @Inject
    ConversationApi conversationApi;

    private final String conversationId;
    private final String text;
    private final String parentId;

    public CreateTextMessageJob(String conversationId, String text, String parentId) {
        // Called without an event id, unlike the other jobs here that take one.
        super();
        this.conversationId = conversationId;
        this.text = text;
        this.parentId = parentId;
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        OnCreateMessageEvent event = new OnCreateMessageEvent(eventId);
        event.tag = parentId;
        return event;
    }

    @Override
    protected UserActivity loadData() {
        // The body is built from a null first argument and the text, and only the response's data
        // field is returned.
        return conversationApi.postMessage(conversationId,
                new ConversationApi.ConversationStartPostBody(null, text)).data;
    }
}
