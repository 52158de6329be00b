// Part of the stand-in for the app's REST backend (see BackendServer): chat conversations as the
// signed-in member sees them, their messages, and joining and leaving them. Collections:
// conversations (title, owner, members [profile ids], conversation_type "private" | "group",
// is_video_call, last_message (a message id), pusher_channels, poi, target, media), messages
// (conversation, owner, body_str, settings {system_message}, media; members post them),
// conversation_infos (conversation, profile, lastReadAt, muted). Invite, kick and leave answer
// without data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Auth;
import backend.Req.ApiError;

final class ConversationRoutes {

    private ConversationRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/conversations", Auth.REQUIRED, r -> conversations(s, r));
        s.route("GET", "/api/conversation/{id}", Auth.REQUIRED, r -> s.shape(r, member(s, r)));
        s.route("GET", "/api/conversation/{id}/info", Auth.REQUIRED, r -> info(s, member(s, r), r.profileId()));
        s.route("GET", "/api/conversation/{id}/messages", Auth.REQUIRED, r -> {
            member(s, r);
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("conversation", r.param("id"));
            return s.list(r, "messages", fixed, "settings.system_message", "owner");
        });
        // A member's message (text or media); it becomes the conversation's last message.
        s.route("POST", "/api/conversation/{id}/messages", Auth.REQUIRED, r -> {
            JsonObject c = member(s, r);
            JsonObject body = r.bodyObject();
            if (Store.str(body, "body_str") == null && !body.has("media")) {
                throw ApiError.badRequest("Please fill in body str.", "body_str");
            }
            JsonObject m = new JsonObject();
            m.addProperty("conversation", r.param("id"));
            m.addProperty("owner", r.profileId());
            m.addProperty("body_str", Store.str(body, "body_str"));
            if (body.has("media")) {
                m.add("media", body.get("media"));
            }
            s.store.insert("messages", m);
            c.addProperty("last_message", Store.str(m, "_id"));
            c.addProperty("updated", Store.now());
            return s.shape(r, m);
        });
        // Any member may add a profile; it gets the conversation's channel of that profile too.
        s.route("GET", "/api/conversation/{id}/invite/{profileId}", Auth.REQUIRED, r -> {
            JsonObject c = member(s, r);
            String profile = r.param("profileId");
            s.found("profiles", profile);
            if (!isMember(c, profile)) {
                array(c, "members").add(profile);
                array(c, "pusher_channels").add("private-" + profile);
                c.addProperty("updated", Store.now());
            }
            return JsonNull.INSTANCE;
        });
        // Only the owner removes other members.
        s.route("GET", "/api/conversation/{id}/kick/{profileId}", Auth.REQUIRED, r -> {
            JsonObject c = member(s, r);
            if (!r.profileId().equals(Store.str(c, "owner"))) {
                throw ApiError.forbidden();
            }
            if (!remove(s, c, r.param("profileId"))) {
                throw ApiError.notFound("Member");
            }
            return JsonNull.INSTANCE;
        });
        s.route("GET", "/api/conversation/{id}/leave", Auth.REQUIRED, r -> {
            JsonObject c = member(s, r);
            remove(s, c, r.profileId());
            return JsonNull.INSTANCE;
        });
    }

    /**
     * The caller's conversations, filtered by the query (members, conversation_type, title,
     * is_video_call, poi), sorted and paged; with=info gives each as {conversation,
     * conversationInfo}, and countUnread fills the info's unread count.
     */
    private static JsonArray conversations(BackendServer s, Req r) {
        Map<String, String> filters = r.filters(new LinkedHashMap<>(), "members", "conversation_type", "title", "is_video_call", "poi");
        List<JsonObject> docs = s.store.query("conversations", filters, r.query("q"), null, r.query("sort"));
        docs.removeIf(c -> !isMember(c, r.profileId()));
        String with = r.query("with") == null ? "" : r.query("with");
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0))) {
            JsonObject shaped = s.shape(r, c);
            if (!with.contains("info")) {
                out.add(shaped);
                continue;
            }
            JsonObject info = info(s, c, r.profileId());
            if (with.contains("countUnread")) {
                info.addProperty("unreadCount", unread(s, c, info, r.profileId()));
            }
            JsonObject entry = new JsonObject();
            entry.add("conversation", shaped);
            entry.add("conversationInfo", info);
            out.add(entry);
        }
        return out;
    }

    /**
     * The conversation of the path, which the caller must be a member of.
     */
    private static JsonObject member(BackendServer s, Req r) {
        JsonObject c = s.found("conversations", r.param("id"));
        if (!isMember(c, r.profileId())) {
            throw ApiError.forbidden();
        }
        return c;
    }

    private static boolean isMember(JsonObject c, String profile) {
        return profile != null && c.has("members") && c.get("members").isJsonArray()
                && c.getAsJsonArray("members").contains(new JsonPrimitive(profile));
    }

    /**
     * Takes the profile out of the members (and its channel and state); false when it was none.
     */
    private static boolean remove(BackendServer s, JsonObject c, String profile) {
        if (!array(c, "members").remove(new JsonPrimitive(profile))) {
            return false;
        }
        array(c, "pusher_channels").remove(new JsonPrimitive("private-" + profile));
        JsonObject info = stored(s, c, profile);
        if (info != null) {
            s.store.delete("conversation_infos", info);
        }
        c.addProperty("updated", Store.now());
        return true;
    }

    private static JsonArray array(JsonObject c, String field) {
        if (!c.has(field) || !c.get(field).isJsonArray()) {
            c.add(field, new JsonArray());
        }
        return c.getAsJsonArray(field);
    }

    private static JsonObject stored(BackendServer s, JsonObject c, String profile) {
        for (JsonObject i : s.store.collection("conversation_infos")) {
            if (Store.str(c, "_id").equals(Store.str(i, "conversation")) && profile.equals(Store.str(i, "profile"))) {
                return i;
            }
        }
        return null;
    }

    /**
     * A copy of the member's state in the conversation (an empty one when none is stored).
     */
    private static JsonObject info(BackendServer s, JsonObject c, String profile) {
        JsonObject info = stored(s, c, profile);
        return info == null ? new JsonObject() : info.deepCopy();
    }

    /**
     * The other members' messages (system messages aside) created after the member's last read.
     */
    private static int unread(BackendServer s, JsonObject c, JsonObject info, String profile) {
        JsonElement lastRead = info.get("lastReadAt");
        int n = 0;
        for (JsonObject m : s.store.collection("messages")) {
            if (Store.str(c, "_id").equals(Store.str(m, "conversation"))
                    && !profile.equals(Store.str(m, "owner"))
                    && Store.str(m, "settings.system_message") == null
                    && (lastRead == null || lastRead.isJsonNull() || Store.compare(m.get("created"), lastRead) > 0)) {
                n++;
            }
        }
        return n;
    }
}
