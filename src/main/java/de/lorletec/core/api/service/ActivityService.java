package de.lorletec.core.api.service;

import com.google.gson.Gson;

import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.model.PatchModel;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity calls of ActivityApi (posts, comments, likes, shares, hides, reports, saved posts,
 * blocks and uploads), unwrapped to their data.
 */
@Singleton
public class ActivityService {

    /**
     * Fields every stream page includes besides the activity: its owner and the objects it tags.
     */
    public static final String STREAM_INCLUDE = "owner,target,relations";

    /**
     * All calls are delegated to this one injected API.
     */
    private final ActivityApi api;
    private final Gson gson;

    @Inject
    public ActivityService(ActivityApi api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /**
     * @param target     the object whose stream is read (null: the global stream)
     * @param targetType its type (e.g. "poi"), or null
     * @param type       the activity type ("comments": posts of every kind)
     */
    public List<UserActivity> getActivities(String target, String targetType, String type, String select,
                                            String include, String sort, Integer page, Integer limit) {
        // owner is always null and includeFlags always true, so every page carries the caller's
        // isLiked, isShared and isSaved.
        return api.getStream(target, targetType, null, type, select, include, sort, true, page, limit).data;
    }

    /**
     * A page of the posts of every kind the owner made, newest first.
     */
    public List<UserActivity> getPostsOf(String owner, Integer page, Integer limit) {
        // Type "comments" covers every post kind. sort "-created" gives newest first.
        return api.getStream(null, null, owner, "comments", null, STREAM_INCLUDE, "-created", true, page, limit).data;
    }

    /**
     * The comments of the given activities, oldest first.
     */
    public List<UserActivity> getComments(List<String> activityIds) {
        // Builds a target like "$in:a,b" from the ids. An empty list sends "$in:" with no ids.
        // Type "comment" (singular) narrows the stream to comments, and sort "created" gives
        // oldest first.
        return api.getStream("$in:" + String.join(",", activityIds), null, null, "comment", null, "owner", "created",
                true, 1, 0).data;
    }

    public UserActivity getActivity(String id) {
        // Same include as the stream pages, so a single activity has the same shape as a stream
        // entry.
        return api.getById(id, STREAM_INCLUDE, true).data;
    }

    /**
     * Creates an activity from its fields (activity_type, target, body_str, media, ...).
     */
    public UserActivity create(Map<String, Object> activity) {
        // owner, activity_type and select are null and so omitted from the query. The type travels
        // inside the map instead.
        return api.create(ApiUtils.toJsonBody(gson, activity), null, null, true, null).data;
    }

    /**
     * Changes fields of an own activity.
     */
    public UserActivity patch(String id, List<PatchModel> changes) {
        // The whole list is serialized as one JSON array body.
        return api.update(id, ApiUtils.toJsonBody(gson, changes)).data;
    }

    public UserActivity delete(String id) {
        return api.delete(id).data;
    }

    /**
     * Removes the caller's like, rating or share of an object.
     */
    public UserActivity deleteOn(String target, String targetType, String type) {
        return api.deleteOn(target, targetType, type).data;
    }

    public void hide(String id) {
        // The response is discarded. Callers get nothing back from hide, block, report, save and
        // unSave.
        api.hide(id);
    }

    public void block(String profileId) {
        api.blockProfile(profileId);
    }

    public void reportActivity(String id, String reason) {
        // Path segment "act" is one of the four kinds report accepts. The other report methods
        // differ only in this segment.
        api.report("act", id, new ActivityApi.ReportBody(reason));
    }

    public void reportMedia(String id, String reason) {
        api.report("media", id, new ActivityApi.ReportBody(reason));
    }

    public void reportProfile(String id, String reason) {
        api.report("profile", id, new ActivityApi.ReportBody(reason));
    }

    public void reportNotification(String id, String reason) {
        api.report("notification", id, new ActivityApi.ReportBody(reason));
    }

    public void save(String id) {
        api.save(id);
    }

    public void unSave(String id) {
        api.unSave(id);
    }

    /**
     * @param id not sent: the list is the caller's own
     */
    public ArrayList<UserActivity> getSaved(String id, Integer page, Integer limit) {
        // The list is always the caller's own, whatever id is passed.
        List<UserActivity> saved = api.getSaved(STREAM_INCLUDE, page, limit).data;
        // A missing data field gives null, not an empty list. Otherwise the list is copied to
        // match the ArrayList return type.
        return saved == null ? null : new ArrayList<>(saved);
    }

    /**
     * @param contentType the file's type, e.g. "image/jpeg"
     * @param uploadType  what the image is for (e.g. "activity_comment"), or null
     */
    public Media upload(byte[] file, String contentType, String uploadType) {
        // MediaType.parse gives null for a malformed type, and the body is then sent without a
        // content type.
        return api.upload(RequestBody.create(MediaType.parse(contentType), file), uploadType).data;
    }
}
