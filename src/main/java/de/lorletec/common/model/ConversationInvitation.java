package de.lorletec.common.model;

import android.text.Spanned;

/**
 * An invitation to join another member's video call: the conversation, who started it, its
 * image and the text to show.
 */
public class ConversationInvitation {

    /**
     * Only type is fixed at construction. The other fields are set afterwards and may still be
     * null.
     */
    public final int type;
    public String id;
    public String initiator;
    public String imageUrl;
    public Spanned titleSpan;

    public ConversationInvitation(int type) {
        this.type = type;
    }
}
