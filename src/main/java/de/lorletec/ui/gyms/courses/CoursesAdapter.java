/*
 * Renders a list of CourseSchedule rows with alternating backgrounds; each row can expand in place
 * to show details, the trainer, like/comment/share counts and a booking button. The expanded and
 * booking state of a row lives on its CourseSchedule item (listItemExpanded, bookingLoaded,
 * bookings), so it survives view recycling. A tap on the time flips expansion, redraws the row and
 * notifies the OnCourseClickListener, which may start loading bookings. setBookings later stores
 * the result and triggers a rebind, and collapseItems resets rows by course id. Colors, icons and
 * labels are resolved once in the constructor and shared by every holder.
 */
package de.lorletec.ui.gyms.courses;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.fitmitlisa.R;
import de.lorletec.BuildConfig;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Configuration;
import de.lorletec.core.glide.GlideUtils;
import de.lorletec.core.model.courses.Booking;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.util.ArrayList;

import javax.inject.Inject;

public class CoursesAdapter extends RecyclerWrapper.RecyclerAdapter<CourseSchedule, CoursesAdapter.ViewHolder> {

    /**
     * Title and time color for collapsed rows; expandedTextColor replaces it while a row is open.
     */
    private final int defaultTextColor;
    private final int expandedTextColor;
    private Configuration configuration;
    private RequestManager requestManager;
    /**
     * Set by AndroidInjectionSupport.inject in the constructor; expanded rows need it to load the
     * trainer avatar.
     */
    @Inject
    GlideUtils glideUtils;
    private int backgroundColor;

    /**
     * Receives row clicks. Holders call it only when a listener was supplied, because each handler
     * checks for null.
     */
    public interface OnCourseClickListener {
        void onBookingToggled(int position, CourseSchedule schedule);

        void onCourseClicked(CourseSchedule schedule);

        void onTimeToggled(int position, CourseSchedule schedule);
    }

    private int highlightBackgroundColor;
    /**
     * When false, the book button stays hidden even after bookings have been stored on a row.
     */
    private boolean showBookings;
    private String likesLabel;
    private String commentsLabel;
    private String sharesLabel;
    private String trainerLabel;
    private OnCourseClickListener listener;
    private Drawable likedIcon;
    private Drawable unlikedIcon;

    public CoursesAdapter(Activity activity, Configuration configuration, int holderLayoutId, OnCourseClickListener listener, ArrayList<CourseSchedule> schedules, boolean showBookings) {
        super(holderLayoutId);
        AndroidInjectionSupport.inject(this, activity);
        requestManager = Glide.with(activity);
        this.listener = listener;
        // A null or empty list leaves items as the base adapter holds them; only a non-empty list
        // replaces it.
        if (!Empty.isEmpty(schedules)) {
            items = schedules;
        }
        this.showBookings = showBookings;

        highlightBackgroundColor = ContextCompat.getColor(activity, R.color.secondary_background);
        backgroundColor = ContextCompat.getColor(activity, R.color.main_background);
        likedIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_heart);
        unlikedIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_heart_outline);
        likesLabel = activity.getString(R.string.likes);
        commentsLabel = activity.getString(R.string.comments);
        sharesLabel = activity.getString(R.string.shares);
        trainerLabel = activity.getString(R.string.trainer);
        defaultTextColor = ContextCompat.getColor(activity, R.color.primary_text);
        this.configuration = configuration;
        // With a themed configuration the expanded text takes the accent color and the filled
        // heart is tinted; otherwise the expanded text uses the primary color resource and the
        // icon is left untinted.
        if (configuration.isThemed()) {
            expandedTextColor = configuration.accentColor;
            configuration.tintDrawable(activity, likedIcon);
        } else {
            expandedTextColor = ContextCompat.getColor(activity, R.color.primary);
        }
    }

    /**
     * Closes the items in the list with given ids.
     *
     * @param courseIds ids of the courses to close
     */
    public void collapseItems(ArrayList<String> courseIds) {
        if (Empty.isEmpty(items))
            return;
        // Rows with a parent match on the parent's courseId, other rows on their own courseId. For
        // example, ids ["7"] collapses a row for course 7 and every child row whose parent is
        // course 7. Clearing bookingLoaded lets a later expansion request bookings again.
        for (int i = 0; i < items.size(); i++) {
            CourseSchedule schedule = items.get(i);
            if (schedule.parent != null) {
                if (courseIds.contains(schedule.parent.courseId)) {
                    schedule.listItemExpanded = false;
                    schedule.bookingLoaded = false;
                    notifyItemChanged(i);
                }
            } else {
                if (courseIds.contains(schedule.courseId)) {
                    schedule.listItemExpanded = false;
                    schedule.bookingLoaded = false;
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setBookings(int position, ArrayList<Booking> bookings) {
        // An empty list or an out-of-range position is ignored without changing any row.
        if (Empty.isEmpty(items) || position >= items.size())
            return;
        CourseSchedule schedule = items.get(position);
        // The row is marked loaded even when the result is null or empty, so an empty answer is
        // not requested again. Only a non-empty list is stored and triggers a rebind.
        schedule.bookingLoaded = true;
        if (Empty.isEmpty(bookings))
            return;
        schedule.bookings = bookings;
        notifyItemChanged(position);
    }

    /**
     * An inner class, so each holder reads the adapter's colors, labels, configuration and
     * listener directly.
     */
    public class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<CourseSchedule> {
        @BindView(R.id.adapter_course_schedule_rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.adapter_course_schedule_tv_title)
        TextView title;
        @BindView(R.id.adapter_course_schedule_tv_time)
        TextView time;
        @BindView(R.id.course_detail)
        ViewGroup course_detail;
        @BindView(R.id.header)
        ImageView header;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.likes)
        TextView likes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.shares)
        TextView shares;
        @BindView(R.id.book)
        Button book;
        @BindView(R.id.instructorAvatar)
        ImageView instructorAvatar;
        @BindView(R.id.instructor)
        TextView instructor;
        @BindView(R.id.location)
        TextView location;

        @Keep
        public ViewHolder(View itemView) {
            // The book field must already be bound when super returns, because it is tinted right
            // after.
            super(itemView);
            if (configuration.isThemed()) {
                configuration.tintButton(itemView.getContext(), book);
            }
        }

        @Override
        public void bindWithPosition(CourseSchedule item, int position) {
            // Even positions get the main background and odd ones the highlight: 0 main, 1
            // highlight, 2 main.
            if (position % 2 == 0) {
                rlContainer.setBackgroundColor(backgroundColor);
            } else {
                rlContainer.setBackgroundColor(highlightBackgroundColor);
            }

            title.setText(item.parent.title);
            // For example, start "09:00" and stop "10:00" give "09:00 - 10:00".
            time.setText(String.format("%s - %s", item.start, item.stop));
            // Both branches set the text colors and the detail visibility, because holders are
            // recycled: without this, a reused view could keep the accent color or open details
            // from another row.
            if (item.listItemExpanded) {
                title.setTextColor(expandedTextColor);
                time.setTextColor(expandedTextColor);
                course_detail.setVisibility(View.VISIBLE);
                if (Empty.isEmptyText(item.parent.description)) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setVisibility(View.VISIBLE);
                    description.setText(item.parent.description);
                }
                location.setText(item.location);
                // The trainer line and avatar are hidden only when both the name and the avatar id
                // are empty. If only the avatar exists, the label is shown with an empty name.
                if (Empty.isEmptyText(item.instructorName) && Empty.isEmptyText(item.instructorAvatarCloudId)) {
                    instructor.setVisibility(View.GONE);
                    instructorAvatar.setVisibility(View.GONE);
                } else {
                    instructor.setVisibility(View.VISIBLE);
                    instructorAvatar.setVisibility(View.VISIBLE);
                    // Html.fromHtml shows the name in bold after the trainer label, joined by a
                    // non-breaking space.
                    instructor.setText(Html.fromHtml(
                            String.format("%s&nbsp;<b>%s</>", trainerLabel, item.instructorName)));
                    glideUtils.loadAvatar(requestManager, item.getInstructorAvatar(glideUtils.imageOptions), instructorAvatar);
                }
                // For example, likeCount 12 and the label "Likes" give "12 Likes".
                likes.setText(String.format("%s %s", item.parent.likeCount, likesLabel));
                comments.setText(String.format("%s %s", item.parent.commentCount, commentsLabel));
                shares.setText(String.format("%s %s", item.parent.shareCount, sharesLabel));
                if (item.parent.isLiked) {
                    likes.setCompoundDrawablesWithIntrinsicBounds(likedIcon, null, null, null);
                } else {
                    likes.setCompoundDrawablesWithIntrinsicBounds(unlikedIcon, null, null, null);
                }
                // The header image is loaded only when a thumb URL exists. Otherwise the recycled
                // ImageView is cleared.
                if (item.parent != null && !Empty.isEmptyText(item.parent.thumb.getUrl())) {
                    GlideUtils.loadImage(requestManager, item.parent.thumb.getUrl(), header, true);
                } else {
                    requestManager.clear(header);
                    header.setImageDrawable(null);
                }
                // The button appears only when the adapter has bookings enabled and setBookings
                // has stored a list for this row.
                if (showBookings && item.bookings != null) {
                    book.setVisibility(View.VISIBLE);
                    // Text priority: the fully-booked message first, then the custom label from
                    // settings if the build flag allows it and the label is not empty, otherwise
                    // the default book-now string.
                    if (item.fullyBooked()) {
                        book.setText(R.string.book_fullybooked_choose_other);
                    } else if (BuildConfig.CUSTOM_BOOKING_TEXT && !Empty.isEmptyText(configuration.settings.bookButtonLabel)) {
                        book.setText(configuration.settings.bookButtonLabel);
                    } else {
                        book.setText(R.string.book_now);
                    }
                } else {
                    book.setVisibility(View.GONE);
                }
            } else {
                title.setTextColor(defaultTextColor);
                time.setTextColor(defaultTextColor);
                // Only the detail container is hidden; its children keep the values of the last
                // expanded bind until the row is expanded again.
                course_detail.setVisibility(View.GONE);
            }
        }

        @OnClick
        public void onClick() {
            if (listener != null) {
                listener.onCourseClicked(getHolderItem(this));
            }
        }

        @OnClick
        public void onTimeClick() {
            if (listener != null) {
                CourseSchedule schedule = getHolderItem(this);
                schedule.listItemExpanded = !schedule.listItemExpanded;
                int position = getAdapterPosition();
                listener.onTimeToggled(position, schedule);
                bindWithPosition(schedule, position);
            }
        }

        @OnClick
        public void onBookClick() {
            if (listener != null) {
                CourseSchedule schedule = getHolderItem(this);
                schedule.listItemExpanded = !schedule.listItemExpanded;
                int position = getAdapterPosition();
                listener.onBookingToggled(position, schedule);
            }
        }
    }

}
