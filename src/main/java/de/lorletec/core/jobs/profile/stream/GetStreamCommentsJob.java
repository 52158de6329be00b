/*
 * Fetches comments for a set of activities in two rounds: first-level comments for the given
 * activity ids, then replies for only those comments whose commentsCount is above zero. Both
 * rounds turn each UserActivity into a StreamItem that shares one ResourcesCache, and group the
 * items by parentId. Replies are then spliced into each activity's comment list right after their
 * parent comment.
 */
package de.lorletec.core.jobs.profile.stream;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.home.model.StreamItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Loads the comments of stream activities, with the replies to those comments, and builds their
 * stream items: per activity id its comments in order, each followed by its replies (comment
 * level 2). Posts {@link OnGetStreamCommentsEvent}.
 */
public class GetStreamCommentsJob extends LSJob<HashMap<String, ArrayList<StreamItem>>> {
    @Inject
    ActivityService activityService;
    @Inject
    PrettyTime prettyTime;

    private final ArrayList<String> activityIds;
    private final ImageSize imageSize;
    private final int avatarSize;

    public GetStreamCommentsJob(ArrayList<String> activityIds, ImageSize imageSize, int avatarSize, String eventId) {
        super(eventId);
        this.activityIds = activityIds;
        this.imageSize = imageSize;
        this.avatarSize = avatarSize;
    }

    @Override
    protected BaseEventIdJobEvent<HashMap<String, ArrayList<StreamItem>>> newEventInstance() {
        return new OnGetStreamCommentsEvent(eventId);
    }

    @Override
    protected HashMap<String, ArrayList<StreamItem>> loadData() {
        ResourcesCache rc = new ResourcesCache(getContext());
        HashMap<String, ArrayList<StreamItem>> result = new HashMap<>();
        HashMap<String, ArrayList<StreamItem>> replies = new HashMap<>();
        ArrayList<String> commented = new ArrayList<>();
        for (StreamItem comment : load(activityIds, 1, rc)) {
            add(result, comment);
            if (comment.commentsCount > 0) {
                commented.add(comment.id);
            }
        }
        // Skips the second service call when no comment has replies.
        if (!commented.isEmpty()) {
            for (StreamItem reply : load(commented, 2, rc)) {
                add(replies, reply);
            }
        }
        for (ArrayList<StreamItem> comments : result.values()) {
            // Walks each list backwards so that inserting replies after index i never shifts the
            // comments not yet visited. Example: with [A, B], replies a1 for A and b1 for B, i=1
            // gives [A, B, b1] and then i=0 gives [A, a1, B, b1].
            for (int i = comments.size() - 1; i >= 0; i--) {
                ArrayList<StreamItem> r = replies.get(comments.get(i).id);
                if (r != null) {
                    comments.addAll(i + 1, r);
                }
            }
        }
        return result;
    }

    /**
     * Loads the comments on all given target ids in one service call and builds a StreamItem for
     * each, setting the comment level before buildCommentText runs.
     */
    private List<StreamItem> load(List<String> targets, int level, ResourcesCache rc) {
        ArrayList<StreamItem> items = new ArrayList<>();
        for (UserActivity comment : activityService.getComments(targets)) {
            StreamItem item = new StreamItem(comment, prettyTime, true, true, imageSize, avatarSize, rc);
            item.commentLevel = level;
            item.buildCommentText();
            items.add(item);
        }
        return items;
    }

    /**
     * Appends the comment to the list under its parentId, creating that list on first use, so each
     * list keeps the order the service returned.
     */
    private static void add(HashMap<String, ArrayList<StreamItem>> map, StreamItem comment) {
        ArrayList<StreamItem> list = map.get(comment.parentId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(comment.parentId, list);
        }
        list.add(comment);
    }
}
