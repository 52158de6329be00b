package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.ui.home.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Loads a page of a profile's stream as stream items: the profile's own posts, the posts on the
 * profile (its full feed), or the feed of the user (the global stream). Posts
 * {@link OnGetProfileStreamEvent}.
 */
public class GetProfileStreamJob extends LSJob<List<StreamItem>> {
    @Inject
    ActivityService activityService;
    @Inject
    PrettyTime prettyTime;

    private final String profileId;
    /** 0: the profile's posts, 1: the posts on the profile, 2: the global stream. */
    private final int mode;
    private final ImageSizes imageSizes;

    /**
     * Package-private; callers use createForProfile or createForFeed, which choose the mode.
     */
    GetProfileStreamJob(String profileId, int mode, ImageSizes imageSizes, Integer page, Integer limit, String eventId) {
        super(page, limit, eventId);
        this.profileId = profileId;
        this.mode = mode;
        this.imageSizes = imageSizes;
    }

    /**
     * @param full whether the posts of others on the profile are shown too (not only its own)
     */
    public static GetProfileStreamJob createForProfile(String profileId, boolean full, ImageSizes imageSizes,
                                                       Integer page, Integer limit, String eventId) {
        // full chooses mode 1 (posts on the profile), otherwise mode 0 (the profile's own posts).
        return new GetProfileStreamJob(profileId, full ? 1 : 0, imageSizes, page, limit, eventId);
    }

    /**
     * @param filter a filter of the feed (none: all of it)
     */
    public static GetProfileStreamJob createForFeed(String profileId, String filter, ImageSizes imageSizes,
                                                    Integer page, Integer limit, String eventId) {
        return new GetProfileStreamJob(profileId, 2, imageSizes, page, limit, eventId);
    }

    @Override
    protected BaseEventIdJobEvent<List<StreamItem>> newEventInstance() {
        // A missing page is reported as page 1.
        return new OnGetProfileStreamEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected List<StreamItem> loadData() {
        // Mode 0 asks for the profile's own posts. Mode 1 narrows the activities to this profile,
        // while mode 2 passes null and so gets the whole feed, newest first ("-created").
        List<de.lorletec.core.model.useractivity.UserActivity> posts = mode == 0
                ? activityService.getPostsOf(profileId, page, limit)
                : activityService.getActivities(mode == 1 ? profileId : null, null, "comments", null,
                ActivityService.STREAM_INCLUDE, "-created", page, limit);
        // Needs the job's context, so it can only run once the job has one.
        ResourcesCache rc = new ResourcesCache(getContext());
        // The page size is the image width and the avatar size from imageSizes; a null imageSizes
        // throws here.
        return new ArrayList<>(StreamItem.fromList(posts, prettyTime, false, imageSizes.imageWidth,
                imageSizes.avatarSize, rc));
    }

    public static class OnGetProfileStreamEvent extends BaseEventIdJobEvent<List<StreamItem>> {
        public OnGetProfileStreamEvent(int page, String eventId) {
            super(page, eventId);
        }
    }
}
