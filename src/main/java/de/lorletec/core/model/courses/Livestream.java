package de.lorletec.core.model.courses;

import com.google.gson.annotations.SerializedName;

import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.ui.livestreams.model.DayModel;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A livestream (a show of a course, or an on-demand video): its parent and categories come in
 * its references; the fields below the server's are filled by the app for its lists.
 */
public class Livestream {

    public String _id;
    public String title;
    public String desc;
    public String desc_short;
    public String status;
    public MediaContainer media;
    public LivestreamReferences references;
    /**
     * The ids of the livestream's categories.
     */
    public List<String> categories;
    /**
     * Null for shows without a date; GetLivestreamsResult.fillMonths skips those.
     */
    public Date livestream_date;
    public boolean on_demand;
    public boolean isWatched;
    public boolean isFavorite;
    public int order;
    @SerializedName("profiles")
    public ArrayList<LivestreamProfile> profiles;

    /** The day of livestream_date, for the list's grouping. */
    public transient DayModel livestream_date_day;
    /** The video that is played on demand. */
    public transient Media on_demand_video;
    /** An entry that stands for a category (with its shows in childs). */
    public transient boolean isCategory;
    /**
     * Transient fields are skipped by Gson, so only the app sets them; a non-empty thumbUrl takes
     * precedence in getThumb.
     */
    public transient String thumbUrl;
    /**
     * Filled for category entries, see isCategory.
     */
    public transient List<Livestream> childs;

    /**
     * @return the thumb URL set for the list, else the media's thumb (or header) in the size
     */
    public String getThumb(ImageSize size) {
        // A non-empty thumbUrl wins even when media exists.
        if (!Empty.isEmpty(thumbUrl)) {
            return thumbUrl;
        }
        // No media and no thumbUrl gives null.
        return media == null ? null : MediaUtils.getImageUrl(media, size);
    }

    public ArrayList<LivestreamProfile> getProfiles() {
        return profiles;
    }

    /**
     * @return whether the show is running now
     */
    public boolean isStreamInProgress() {
        // Exact, case-sensitive match; a null status is not in progress.
        return "inProgress".equals(status);
    }

    public boolean isOnDemand() {
        return on_demand;
    }
}
