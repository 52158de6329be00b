/*
 * Saves a post, removes it from the saved list, or loads one page of saved posts, depending on
 * mode. Only mode 3 produces data: the loaded user activities become stream items with relative
 * times and resolved categories. The event carries mode, page and post id, so a listener can tell
 * which operation and page a result belongs to.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.home.model.StreamItem;

import java.util.ArrayList;

import javax.inject.Inject;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Den Beitrag merken
 * Den gemerkten Beitrag entfernen
 * Die Liste der Gemerkten holen
 */
public class SavedPostJob extends LSJob<ArrayList<StreamItem>> {
    @Inject
    ActivityService api;

    @Inject
    PrettyTime prettyTime;

    private final String id;
    private final int mode;
    /**
     * Read only in mode 3, where it must be non-null because its image width and avatar size are
     * dereferenced.
     */
    private final ImageSizes imageSizes;

    public SavedPostJob(String id, int mode, ImageSizes imageSizes, int page, int limit, String eventId) {
        super(page, limit, eventId);
        this.id = id;
        this.mode = mode;
        this.imageSizes = imageSizes;
    }

    @Override
    protected BaseEventIdJobEvent<ArrayList<StreamItem>> newEventInstance() {
        return new OnSavePostEvent(mode, page, id, eventId);
    }

    @Override
    protected ArrayList<StreamItem> loadData() {
        // 1 - merken, 2 - entfernen, 3 - Liste holen
        switch (mode) {
            case 1:
                api.save(id);
                break;
            case 2:
                api.unSave(id);
                break;
            case 3:
                // id is passed as the first argument of getSaved, together with the page and limit
                // handed to the super constructor.
                final ArrayList<UserActivity> res = api.getSaved(id, page, limit);

                // A null or empty page yields a null result, not an empty list.
                if (Empty.isEmptyCollection(res)) {
                    return null;
                }
                ArrayList<StreamItem> streamItems = new ArrayList<>(res.size());
                // A single cache serves both the conversion and the category filling below.
                ResourcesCache resourcesCache = new ResourcesCache(getApplicationContext());
                streamItems.addAll(StreamItem.fromList(res, prettyTime, false, imageSizes.imageWidth, imageSizes.avatarSize, resourcesCache));
                for (StreamItem streamItem : streamItems) {
                    streamItem.fillCategory(resourcesCache);
                }
                return streamItems;
        }
        // Save, unsave and any unknown mode all end here with a null result.
        return null;
    }

    public static class OnSavePostEvent extends BaseEventIdJobEvent<ArrayList<StreamItem>> {
        public int mode;
        public String postId;

        public OnSavePostEvent(int mode, int page, String postId, String eventId) {
            super(page, eventId);
            this.mode = mode;
            this.postId = postId;
        }
    }
}
