// Part of the stand-in for the app's REST backend (see BackendServer): activities (posts, comments,
// likes, shares, ratings), their streams, hiding, reporting, saving, blocking and image uploads.
// Collections: activities (activity_type, target, target_type, owner, body_str, body_num,
// show_target {global_stream, poi_stream, project_stream}, sub_type, duration, meal_data,
// workout_data, media, tags, hidden_by, saved_by; counts and the caller's flags are computed),
// reports (target, target_type, reason, reporter), media (url, type, owner); profiles.blocked.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.Auth;
import backend.Req.ApiError;

final class ActivityRoutes {

    /** The types a stream ("comments") shows; likes, ratings and the like are not posts. */
    private static final List<String> POSTS = Arrays.asList("status", "global_status", "comment", "meal", "workout",
            "share", "attend", "photomission", "routine", "routine_reminder", "upload", "member");
    /** The types a user gives an object at most once. */
    private static final List<String> ONCE = Arrays.asList("like", "share", "rate");
    private static final List<String> REPORTABLE = Arrays.asList("act", "media", "profile", "notification");

    private ActivityRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/act", Auth.OPTIONAL, r -> list(s, r));
        s.route("GET", "/api/act/saved", Auth.REQUIRED, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("saved_by", r.profileId());
            List<JsonObject> docs = s.store.query("activities", fixed, null, null, "-updated");
            return answer(s, r, Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0)));
        });
        s.route("GET", "/api/act/{id}", Auth.OPTIONAL, r -> shape(s, r, s.found("activities", r.param("id"))));
        s.route("POST", "/api/act", Auth.REQUIRED, r -> create(s, r));
        s.route("PATCH", "/api/act/{id}", Auth.REQUIRED, r -> {
            JsonObject doc = s.owned("activities", r);
            Store.patch(doc, r.body());
            return shape(s, r, doc);
        });
        s.route("DELETE", "/api/act/{id}", Auth.REQUIRED, r -> {
            JsonObject doc = s.owned("activities", r);
            delete(s, doc);
            return doc;
        });
        // the caller's own like, rating or share of the target
        s.route("DELETE", "/api/act", Auth.REQUIRED, r -> {
            JsonObject own = own(s, r.profileId(), r.query("target"), r.query("activity_type"));
            if (own == null) {
                throw ApiError.notFound("Activity");
            }
            delete(s, own);
            return own;
        });
        s.route("POST", "/api/act/{id}/hide", Auth.REQUIRED, r -> mark(s, r, "hidden_by", true));
        s.route("POST", "/api/act/{id}/save", Auth.REQUIRED, r -> mark(s, r, "saved_by", true));
        s.route("DELETE", "/api/act/{id}/save", Auth.REQUIRED, r -> mark(s, r, "saved_by", false));
        s.route("POST", "/api/{path}/{id}/report", Auth.REQUIRED, r -> {
            if (!REPORTABLE.contains(r.param("path"))) {
                throw ApiError.notFound("Object");
            }
            JsonObject report = new JsonObject();
            report.addProperty("target", r.param("id"));
            report.addProperty("target_type", r.param("path"));
            report.addProperty("reason", r.required(r.bodyObject(), "reason").trim());
            report.addProperty("reporter", r.profileId());
            s.store.insert("reports", report);
            return JsonNull.INSTANCE;
        });
        s.route("POST", "/api/profile/{id}/block", Auth.REQUIRED, r -> {
            s.found("profiles", r.param("id"));
            if (r.param("id").equals(r.profileId())) {
                throw ApiError.badRequest("You can't block yourself.", "id");
            }
            add(s.found("profiles", r.profileId()), "blocked", r.param("id"));
            return JsonNull.INSTANCE;
        });
        s.route("POST", "/api/media/upload", Auth.REQUIRED, r -> upload(s, r));
    }

    /**
     * A page of activities. With activity_type "comments" it is a stream: the posts on the target
     * (or shown in its stream: show_target.poi_stream or project_stream), without a target the
     * global stream, or with an owner all the owner's posts; the caller's hidden posts and the posts of profiles they block are left out.
     * Other types are filtered as given (target may be "$in:a,b").
     */
    private static JsonArray list(BackendServer s, Req r) {
        String type = r.query("activity_type");
        String target = r.query("target");
        boolean stream = "comments".equals(type);
        Map<String, String> filters = r.filters(new LinkedHashMap<>(), "owner", "workout_import.from", "occurred_at");
        // a stream picks its posts itself (inStream)
        if (!stream) {
            r.filters(filters, "activity_type", "target", "target_type");
        }
        JsonObject me = r.profileId() == null ? null : s.store.get("profiles", r.profileId());
        List<JsonObject> found = new ArrayList<>();
        String sort = r.query("sort") == null || "random".equals(r.query("sort")) ? "-created" : r.query("sort");
        for (JsonObject a : s.store.query("activities", filters, r.query("q"), null, sort)) {
            if (stream && !(POSTS.contains(Store.str(a, "activity_type")) && inStream(a, target, r.query("owner") != null))) {
                continue;
            }
            if (me != null && (has(a, "hidden_by", r.profileId()) || has(me, "blocked", Store.str(a, "owner")))) {
                continue;
            }
            found.add(a);
        }
        return answer(s, r, Store.page(found, r.intQuery("page", 1), r.intQuery("limit", 0)));
    }

    /**
     * @return whether it is a comment on an activity (shown below it, not in a stream)
     */
    private static boolean isReply(JsonObject a) {
        String target = Store.str(a, "target");
        return "comment".equals(Store.str(a, "activity_type")) && target != null && target.startsWith("act::");
    }

    /**
     * Whether a post shows in the stream of the target: an activity's are its comments; without a
     * target an owner's are all their posts, else the global stream's.
     */
    private static boolean inStream(JsonObject a, String target, boolean ofOwner) {
        String on = Store.str(a, "target");
        if (target == null) {
            return !isReply(a) && (ofOwner || "global_status".equals(Store.str(a, "activity_type"))
                    || "true".equals(Store.str(a, "show_target.global_stream")));
        }
        return target.equals(on) || target.equals(Store.str(a, "show_target.poi_stream"))
                || target.equals(Store.str(a, "show_target.project_stream"));
    }

    private static JsonArray answer(BackendServer s, Req r, List<JsonObject> docs) {
        JsonArray out = new JsonArray();
        for (JsonObject d : docs) {
            out.add(shape(s, r, d));
        }
        return out;
    }

    /**
     * A copy with the counts of likes, comments and shares on it, the caller's flags, the owner
     * and the target (and what include names) in references, and the select applied.
     */
    private static JsonObject shape(BackendServer s, Req r, JsonObject doc) {
        JsonObject a = doc.deepCopy();
        String id = Store.str(a, "_id");
        a.addProperty("act_lke_count", count(s, id, "like", null));
        a.addProperty("act_cmn_count", count(s, id, "comment", null));
        a.addProperty("act_share_count", count(s, id, "share", null));
        a.remove("hidden_by");
        a.remove("saved_by");
        String include = "owner,target" + (r.query("include") == null ? "" : "," + r.query("include"));
        s.store.expand(a, include);
        a = Store.select(a, r.query("select"));
        // the caller's flags come whatever the select
        String me = r.profileId();
        if (me != null) {
            a.addProperty("isLiked", count(s, id, "like", me) > 0);
            a.addProperty("isShared", count(s, id, "share", me) > 0);
            a.addProperty("isRated", count(s, id, "rate", me) > 0);
            a.addProperty("isSaved", has(doc, "saved_by", me));
        }
        return a;
    }

    private static int count(BackendServer s, String target, String type, String owner) {
        int n = 0;
        for (JsonObject a : s.store.collection("activities")) {
            if (target.equals(Store.str(a, "target")) && type.equals(Store.str(a, "activity_type"))
                    && (owner == null || owner.equals(Store.str(a, "owner")))) {
                n++;
            }
        }
        return n;
    }

    /**
     * A new activity of the caller. A like, share or rating is given once per object; a comment
     * needs text or an image; the target of a comment on an activity must exist.
     */
    private static JsonObject create(BackendServer s, Req r) {
        JsonObject a = r.bodyObject();
        a.remove("_id");
        if (!a.has("activity_type") && r.query("activity_type") != null) {
            a.addProperty("activity_type", r.query("activity_type"));
        }
        String type = r.required(a, "activity_type");
        String target = Store.str(a, "target");
        if (target != null && target.startsWith("act::")) {
            s.found("activities", target);
        }
        if (ONCE.contains(type)) {
            if (target == null) {
                throw ApiError.badRequest("Please fill in target.", "target");
            }
            if (own(s, r.profileId(), target, type) != null) {
                throw ApiError.badRequest("You did this already.", "activity_type");
            }
        } else if ("comment".equals(type) && Store.str(a, "body_str") == null && !a.has("media")) {
            throw ApiError.badRequest("Please fill in body str.", "body_str");
        }
        a.addProperty("owner", r.profileId());
        return shape(s, r, s.store.insert("activities", a));
    }

    private static JsonObject own(BackendServer s, String owner, String target, String type) {
        for (JsonObject a : s.store.collection("activities")) {
            if (owner.equals(Store.str(a, "owner")) && target != null && target.equals(Store.str(a, "target"))
                    && type != null && type.equals(Store.str(a, "activity_type"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * Deletes the activity and the activities on it (its comments, likes, ...).
     */
    private static void delete(BackendServer s, JsonObject doc) {
        String id = Store.str(doc, "_id");
        s.store.delete("activities", doc);
        for (JsonObject a : new ArrayList<>(s.store.collection("activities"))) {
            if (id.equals(Store.str(a, "target"))) {
                delete(s, a);
            }
        }
    }

    private static JsonObject mark(BackendServer s, Req r, String field, boolean on) {
        JsonObject doc = s.found("activities", r.param("id"));
        if (on) {
            add(doc, field, r.profileId());
        } else if (doc.has(field)) {
            doc.getAsJsonArray(field).remove(new JsonPrimitive(r.profileId()));
        }
        return shape(s, r, doc);
    }

    private static void add(JsonObject doc, String field, String value) {
        if (!doc.has(field) || !doc.get(field).isJsonArray()) {
            doc.add(field, new JsonArray());
        }
        JsonArray a = doc.getAsJsonArray(field);
        if (!a.contains(new JsonPrimitive(value))) {
            a.add(value);
        }
    }

    private static boolean has(JsonObject doc, String field, String value) {
        JsonElement e = doc.get(field);
        return value != null && e != null && e.isJsonArray() && e.getAsJsonArray().contains(new JsonPrimitive(value));
    }

    /**
     * Stores the body (an image or a video) and answers its media: url under /media/uploads/.
     */
    private static JsonObject upload(BackendServer s, Req r) {
        String contentType = r.header("content-type");
        if (r.bytes == null || r.bytes.length == 0 || contentType == null
                || !(contentType.startsWith("image/") || contentType.startsWith("video/"))) {
            throw ApiError.badRequest("Please send an image or a video.", "file");
        }
        String name = UUID.randomUUID() + "." + contentType.substring(6).replaceAll("[^a-z0-9]", "");
        try {
            Files.write(new File(s.uploads, name).toPath(), r.bytes);
        } catch (IOException e) {
            throw new ApiError(500, 5000, "The file could not be stored.", null);
        }
        JsonObject media = new JsonObject();
        media.addProperty("url", s.url() + "media/uploads/" + name);
        media.addProperty("type", r.query("type"));
        media.addProperty("owner", r.profileId());
        return s.store.insert("media", media);
    }
}
