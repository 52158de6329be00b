package de.lorletec.core.model.courses;

import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.user.Profile;
import de.lorletec.utils.MediaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A course as a row of the course plan. The course itself is one (its title, texts, counts and
 * thumb); each of its dates - a weekday of the weekly hours or a holiday date - is another, whose
 * parent is the course's.
 */
public class CourseSchedule implements Serializable {

    /** The course's schedule; null on the course's own one (unless it stands alone). */
    public CourseSchedule parent;
    public String courseId;
    public String title;
    public String description;
    public int likeCount;
    public int commentCount;
    public int shareCount;
    public boolean isLiked;
    /**
     * transient, so it is not serialized with the row and is null after a row is restored from a
     * serialized copy.
     */
    public transient Image thumb;

    /** "HH:mm" */
    public String start;
    public String stop;
    public String location;
    public String instructorName;
    public String instructorAvatarCloudId;
    public String instructorAvatarCloudName;
    /** The date of a holiday date; null for a weekday of the weekly hours. */
    public Date day;
    /** 1 = Monday ... 7 = Sunday; 0 when not a weekly date. */
    public int dayOfWeek;

    public boolean listItemExpanded;
    public boolean bookingLoaded;
    public ArrayList<Booking> bookings;

    /**
     * The course's own schedule.
     *
     * @param standalone whether it stands for the course alone (it is then its own parent, as
     *                   the screens that show one date read the course from the parent)
     * @param imageSize  the size the course's thumb is shown at
     */
    public CourseSchedule(Course c, boolean standalone, ImageSize imageSize) {
        courseId = c.getId();
        title = c.getTitle();
        description = c.getDescription();
        likeCount = c.getLikeCount();
        commentCount = c.getCommentCount();
        shareCount = c.getShareCount();
        isLiked = c.isLiked();
        thumb = new Image();
        thumb.url = MediaUtils.getUrl(c.getSafeMedia().getThumbOrHeaderMedia(), imageSize);
        thumb.source = c;
        // Without standalone, parent stays null, which marks the course's own row among its dates.
        if (standalone) {
            parent = this;
        }
    }

    /**
     * A weekday of the course's weekly hours.
     *
     * @param weekday 1 = Monday ... 7 = Sunday
     */
    public CourseSchedule(CourseSchedule base, Schedule s, int weekday) {
        // Delegates first so the shared fields are set; the schedule's own name may then replace
        // the one built from instructor_profile.
        this(base, s.start, s.stop, s.location, s.instructor_profile);
        // Only a non-empty name replaces it, so an empty one keeps the profile-derived name.
        if (!Empty.isEmpty(s.instructorName)) {
            instructorName = s.instructorName;
        }
        // day stays null for weekly rows.
        dayOfWeek = weekday;
    }

    /**
     * A holiday date of the course.
     */
    public CourseSchedule(CourseSchedule base, ScheduleHoliday h) {
        this(base, h.start, h.stop, h.location, h.instructor);
        // dayOfWeek stays 0 for holiday rows.
        day = h.date;
    }

    private CourseSchedule(CourseSchedule base, String start, String stop, String location, Profile instructor) {
        // Dates copy only the course id from base; title, counts and thumb stay on the parent row.
        parent = base;
        courseId = base.courseId;
        this.start = start;
        this.stop = stop;
        this.location = location;
        instructorName = nameOf(instructor);
        // The avatar fields stay null without an instructor or without thumb and header media, and
        // getInstructorAvatar then returns null.
        Media avatar = instructor == null ? null : instructor.getSafeMedia().getThumbOrHeaderMedia();
        if (avatar != null) {
            instructorAvatarCloudId = avatar.cloudinary_id;
            instructorAvatarCloudName = avatar.cloudinary_name;
        }
    }

    /**
     * @return the first and last name of the profile, else its username; null without a profile
     */
    static String nameOf(Profile p) {
        if (p == null) {
            return null;
        }
        // A missing part becomes "" before trim, so first "A" with no last name gives "A"; with
        // neither the result is "", which falls back to the username.
        String name = ((p.first_name == null ? "" : p.first_name) + " " + (p.last_name == null ? "" : p.last_name)).trim();
        return name.isEmpty() ? p.getUsername() : name;
    }

    /**
     * @return the URL of the instructor's avatar at the given size, or null
     */
    public String getInstructorAvatar(ImageSize size) {
        // A throwaway Media is built only so MediaUtils.getUrl can build the sized URL.
        if (Empty.isEmpty(instructorAvatarCloudId)) {
            return null;
        }
        Media m = new Media();
        m.cloudinary_id = instructorAvatarCloudId;
        m.cloudinary_name = instructorAvatarCloudName;
        return MediaUtils.getUrl(m, size);
    }

    /**
     * @return true when the loaded bookings leave no free ticket on the next date
     */
    public boolean fullyBooked() {
        // Only the first booking decides; an empty list counts as not full.
        return !Empty.isEmpty(bookings) && bookings.get(0).getFreeTickets() <= 0;
    }
}
