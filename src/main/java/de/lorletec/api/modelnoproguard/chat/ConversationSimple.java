package de.lorletec.api.modelnoproguard.chat;

import java.util.Date;
import java.util.List;

/**
 * A conversation as a list of conversations sends it.
 */
public class ConversationSimple {

    public String _id;
    public Date created;
    public Date updated;
    public String owner;
    public String last_message;
    public String type;
    public boolean is_video_call;
    /**
     * A string; ConversationType holds its known values.
     */
    public String conversation_type;
    /**
     * Null, not empty, when the backend sends no channels.
     */
    public List<String> pusher_channels;
}
