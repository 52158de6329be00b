/*
 * Chat message for display, built from a UserActivity: it copies the id, time, text, owner, media
 * and system flags. Its read and received state also depend on the conversation's last-read and
 * last-received times. It is neither a Parcelable nor a BaseModel, and its delivery flags can be
 * changed later through the setters.
 */
package de.lorletec.core.model.conversation;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.Date;

public class ConversationMessage {

    private ConversationMessageTypeEnum conversationMessageTypeEnum;
    private UserActivity userActivity;
    private MediaContainer media;

    private String id;
    private Date timestamp;

    private boolean sent;
    private boolean received;
    private boolean read;

    private String text;
    private String ownerId;

    public boolean isSystem;
    // the system message type indicating which localized system message has to be shown in the app
    public ConversationSystemMessageLocalizationEnum systemMessageType;

    /*
    ==== GETTERS AND SETTERS ====
     */

    public ConversationMessageTypeEnum getConversationMessageTypeEnum() {
        return conversationMessageTypeEnum;
    }

    public void setConversationMessageTypeEnum(ConversationMessageTypeEnum conversationMessageTypeEnum) {
        this.conversationMessageTypeEnum = conversationMessageTypeEnum;
    }

    public UserActivity getUserActivity() {
        return userActivity;
    }

    public void setUserActivity(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    public MediaContainer getMedia() {
        return media;
    }

    public void setMedia(MediaContainer media) {
        this.media = media;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUId() {
        // Key for telling messages apart: the id when it is present, otherwise the timestamp's
        // string form.
        return Empty.isEmptyString(id) ? timestamp + "" : id;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /*
    ==== CONSTRUCTORS ====
     */

    public ConversationMessage(UserActivity userActivity, ConversationInfo conversationInfo) {
        // userActivity must not be null. conversationInfo may be null, in which case only the
        // activity's own read flag counts and received stays false.
        this.userActivity = userActivity;
        this.id = userActivity.getId();
        this.timestamp = userActivity.getLatestDate();
        this.read = userActivity.isRead();

        // The comparison is strict, so a message stamped exactly at lastReadAt keeps the
        // activity's own read flag.
        if (!this.read && conversationInfo != null && this.timestamp != null && conversationInfo.lastReadAt != null && this.timestamp.before(conversationInfo.lastReadAt)) {
            // of course we also want to show a message as already read
            // when the userActivity.isRead() is false but the timestamp of this message is before the conversations lastReadAt
            this.read = true;
        }
        // Received comes only from the conversation's lastReceivedAt. For example, a message at
        // 1000 ms with lastReceivedAt at 1500 ms is received, while one at 1500 ms is not.
        if (conversationInfo != null && this.timestamp != null && conversationInfo.lastReceivedAt != null && this.timestamp.before(conversationInfo.lastReceivedAt)) {
            this.received = true;
        }
        this.sent = userActivity.isSent();
        this.text = userActivity.getBody();
        // The message type and isSystem both come from isSystemMessage, so the two agree when the
        // message is built.
        this.conversationMessageTypeEnum = userActivity.isSystemMessage()
                ? ConversationMessageTypeEnum.SYSTEM : ConversationMessageTypeEnum.MESSAGE;
        this.ownerId = userActivity.getOwnerId();
        this.media = userActivity.getMedia();
        this.isSystem = userActivity.isSystemMessage();
        this.systemMessageType = userActivity.getChatSystemMessageType();
    }

}
