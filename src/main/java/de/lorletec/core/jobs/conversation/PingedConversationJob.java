/*
 * Turns a ping for a conversation into a ConversationInvitation for a live video call. loadData
 * fetches the pinged conversation and skips publishing unless it is a video call owned by another
 * profile. Otherwise it builds an invitation with the owner's username, a 64 dp thumbnail and a
 * bold title line. PingedConversationEvent carries that invitation.
 */
package de.lorletec.core.jobs.conversation;

import android.text.Html;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.model.ConversationInvitation;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.user.Profile;

import javax.inject.Inject;

public class PingedConversationJob extends LSJob<ConversationInvitation> {

    @Inject
    ConversationApi api;

    private String id;

    public PingedConversationJob(String id) {
        super("");
        // The event id is cleared after the base constructor has run, so the event is created with
        // a null id.
        eventId = null;
        this.id = id;
    }

    @Override
    protected BaseEventIdJobEvent<ConversationInvitation> newEventInstance() {
        return new PingedConversationEvent(eventId);
    }

    @Override
    protected ConversationInvitation loadData() {
        Conversation conversation = api.getConversationPinged(id).response;
        // A missing conversation or one that is not a video call produces no result.
        if (conversation == null || !conversation.is_video_call) {
            publishResult = false;
            return null;
        }

        // Pings for a conversation owned by the current profile, as stored in prefs, are ignored.
        if (conversation.getOwner().equals(prefs.getProfileId())) {
            publishResult = false;
            return null;
        }

        ConversationInvitation item = new ConversationInvitation(0);
        item.id = conversation.getId();

        String timelineTitle = conversation.getTitle();
        Profile owner = conversation.getOwnerProfile();
        if (owner != null) {
            item.initiator = owner.getUsername();
        }

        // The thumbnail is requested at 64 dp converted to pixels for this device.
        item.imageUrl = conversation.getThumb(SystemUtils.dpToPx(getContext(), 64));
        // The title is the join_live string followed by a bold name. The name is the conversation
        // title, or the initiator's username when the title is empty. Html.fromHtml renders the b
        // tag as bold.
        if (Empty.isEmptyText(timelineTitle)) {
            item.titleSpan = Html.fromHtml(getContext().getString(R.string.join_live) + ": <b>" + item.initiator + "</b>");
        } else {
            item.titleSpan = Html.fromHtml(getContext().getString(R.string.join_live) + ": <b>" + timelineTitle + "</b>");
        }
        return item;
    }

    /**
     * Event type that delivers the invitation built by this job.
     */
    public static class PingedConversationEvent extends BaseEventIdJobEvent<ConversationInvitation> {
        public PingedConversationEvent(String id) {
            super(id);
        }
    }
}
