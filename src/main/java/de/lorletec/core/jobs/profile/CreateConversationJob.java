package de.lorletec.core.jobs.profile;

import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.core.model.media.upload.MediaUploadContainer;

import java.util.ArrayList;

/**
 * Named by ConversationApi for the parameters of a new conversation; nothing starts the job.
 */
public class CreateConversationJob {

    /**
     * What a new conversation is made of: its members' profile ids, title, studio, image, and
     * whether it is a video call (then a group) or of the given type.
     */
    public static class CreateConversationJobParams {
        public ArrayList<String> profileIds;
        public String chatTitle;
        public String poiId;
        public MediaUploadContainer media;
        /**
         * A Boolean, so it may be null as well as true or false.
         */
        public Boolean isVideoCall;
        /**
         * When isVideoCall is true, the conversation is a group; otherwise it has this type.
         */
        public ConversationType conversationType;
    }
}
