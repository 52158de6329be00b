package de.lorletec.core.model.courses;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.media.MediaContainer;

import java.util.List;

/**
 * A course of a studio: its weekly hours (per weekday) and its holiday dates, as the backend
 * sends them with the instructors included.
 */
public class Course extends BaseModel {

    private String title;
    @SerializedName("desc")
    private String description;
    private MediaContainer media;
    public String poi_id;
    /**
     * Gson leaves this null when the JSON has no hours_schedule key.
     */
    @SerializedName("hours_schedule")
    private HoursSchedule schedule;
    /**
     * Also null when the key is missing, so check before iterating.
     */
    public List<ScheduleHoliday> holiday_schedule;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MediaContainer getMedia() {
        return media;
    }

    /**
     * @return the media, or an empty container (not kept) when the course has none
     */
    public MediaContainer getSafeMedia() {
        // Passing three nulls gives a container whose thumb and header are both null, so
        // getThumbOrHeaderMedia on it returns null.
        return media == null ? new MediaContainer(null, null, null) : media;
    }

    /**
     * @return the weekly hours, or null
     */
    public HoursSchedule getSchedule() {
        return schedule;
    }
}
