package de.notifications.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One push message as it arrives in the data of a push: its group ("group"), text ("title",
 * "body"), what it is about ("target_id", "parent_id") and an optional link ("link").
 */
public class Message implements Serializable {
    public MessagesGroupType groupType;
    public String title;
    public String body;
    public String targetId;
    public String parentId;
    public String link;

    /**
     * @return the message of a push's data, or null when it names no known group
     */
    public static Message fromData(Map<String, String> data) {
        MessagesGroupType type;
        try {
            // A missing "group" becomes "null", which names no type, so such data gives null, as
            // an unknown group does.
            type = MessagesGroupType.valueOf(String.valueOf(data.get("group")));
        } catch (IllegalArgumentException e) {
            return null;
        }
        Message m = new Message();
        m.groupType = type;
        // The other fields stay null when their key is absent.
        m.title = data.get("title");
        m.body = data.get("body");
        m.targetId = data.get("target_id");
        m.parentId = data.get("parent_id");
        m.link = data.get("link");
        return m;
    }
}
