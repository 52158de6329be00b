/*
 * Adds a course to the favorites, removes it, or loads the favorite list, depending on mode. For
 * the list, the app project's favorites are fetched first. In a multi-project setup, a second
 * project's favorites are merged in, leaving out entries whose id is already present. The merged
 * models become Image items carrying title and thumbnail URL. The event carries id and mode so
 * listeners can match the result.
 */
package de.lorletec.core.jobs.category;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.CategoryApi;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.base.BaseTitleMediaModel;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class FavoriteCategoryJob extends LSJob<List<Image>> {
    @Inject
    CategoryApi api;
    @Inject
    Settings settings;

    private final String id;
    private final int mode;
    private final ImageSize imageSize;

    public FavoriteCategoryJob(String id, int mode, ImageSize imageSize, String eventId) {
        super(eventId);
        this.id = id;
        this.mode = mode;
        this.imageSize = imageSize;
    }

    @Override
    protected BaseEventIdJobEvent<List<Image>> newEventInstance() {
        FavoriteCategoryEvent e = new FavoriteCategoryEvent(eventId);
        e.id = id;
        e.mode = mode;
        return e;
    }

    @Override
    protected List<Image> loadData() {
        // 0 - hinzufügen, 1 - entfernen, 2 - Liste holen
        switch (mode) {
            case 0:
                api.addFavorite(id);
                break;
            case 1:
                api.deleteFavorite(id);
                break;
            case 2:
                // Only the first page is fetched, with up to 10 courses and only the thumbnail and
                // title fields.
                List<BaseTitleMediaModel> r = api.getFavoriteList("course", "media.thumb,title", AuthService.getAppProject(prefs), null, 1, 10).data;

                // für die App wir noch die Favouriten addiert
                if (settings.isMultiProject()) {
                    // This second list is fetched for a fixed project key rather than the app
                    // project.
                    List<BaseTitleMediaModel> msApp = api.getFavoriteList("course", "media.thumb,title", null,
                            "prj::965097fc-f718-4fd8-b673-4d62562e390f", 1, 10).data;

                    //und wenn er in der Liste von app, dann entfernen wir das ja aus der liste von msapp
                    if (r != null) {
                        if (msApp != null) {
                            for (BaseTitleMediaModel a : r) {
                                String id = a.getId();
                                // An entry without an id cannot be matched, so it is skipped.
                                if (Empty.isEmpty(id)) {
                                    continue;
                                }

                                Iterator<BaseTitleMediaModel> msApps = msApp.iterator();
                                while (msApps.hasNext()) {
                                    BaseTitleMediaModel next = msApps.next();
                                    // This also drops entries of the second list that have no id,
                                    // so they never reach the merged result.
                                    if (Empty.isEmpty(next.getId()) || next.getId().equals(id)) {
                                        msApps.remove();
                                    }
                                }
                                // Once the second list is empty there is nothing left to remove,
                                // so the loop stops early; the merge below still runs.
                                if (Empty.isEmptyCollection(msApp)) {
                                    break;
                                }
                            }
                            // Merges into a new list, leaving the response's list untouched.
                            // Example: app favorites [A, B] and second list [B, C] give [A, B, C].
                            r = new ArrayList<>(r);
                            r.addAll(msApp);
                        }
                    } else if (Empty.isEmptyCollection(msApp)) {
                        r = new ArrayList<>();
                    } else {
                        r = new ArrayList<>(msApp);
                    }
                }

                if (!Empty.isEmptyCollection(r)) {
                    ArrayList<Image> images = new ArrayList<>(r.size());
                    for (BaseTitleMediaModel f : r) {
                        Image image = new Image();
                        image.source = f;
                        image.description = f.title;
                        // The URL comes from the thumbnail or, failing that, another media item,
                        // sized to imageSize.
                        image.url = MediaUtils.getImageUrl(f.getThumbOrOtherMedia(), imageSize);
                        images.add(image);
                    }
                    return images;
                }
                break;
        }
        // Add, remove, any unknown mode and an empty favorite list all end here with a null
        // result.
        return null;
    }

    public static class FavoriteCategoryEvent extends BaseEventIdJobEvent<List<Image>> {
        public int mode;
        public String id;

        public FavoriteCategoryEvent(String eventId) {
            super(eventId);
        }
    }
}
