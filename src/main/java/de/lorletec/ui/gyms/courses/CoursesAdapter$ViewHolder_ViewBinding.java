/*
 * Connects the views of one course-schedule row to the fields of a CoursesAdapter.ViewHolder,
 * sends clicks on three of them to the holder's handlers, and undoes all of it in unbind. The
 * constructor finds each view by id under the row's root, casts it to the field's type and stores
 * it on the holder. For the container, time and book views it also keeps its own reference, so
 * unbind can detach their listeners after the holder fields are cleared. unbind can run once; a
 * second call finds target null and throws IllegalStateException.
 */
package de.lorletec.ui.gyms.courses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class CoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CoursesAdapter.ViewHolder target;

  /**
   * A separate reference to the container view, so unbind can still remove the listener after
   * target.rlContainer has been set to null.
   */
  private View rlContainerView;

  private View timeView;

  private View bookView;

  public CoursesAdapter$ViewHolder_ViewBinding(final CoursesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the row layout, so
    // every id used here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.adapter_course_schedule_rl_container, "field 'rlContainer' and method 'onClick'");
    target.rlContainer = Utils.castView(view, R.id.adapter_course_schedule_rl_container, "field 'rlContainer'", RelativeLayout.class);
    rlContainerView = view;
    // The debouncing listener ignores a second click that arrives before the first has gone
    // through, so a quick double tap on the row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_course_schedule_tv_title, "field 'title'", TextView.class);
    // The time label is stored as a field and also routed to onTimeClick, which expands or
    // collapses the row.
    view = Utils.findRequiredView(source, R.id.adapter_course_schedule_tv_time, "field 'time' and method 'onTimeClick'");
    target.time = Utils.castView(view, R.id.adapter_course_schedule_tv_time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeClick();
      }
    });
    target.course_detail = Utils.findRequiredViewAsType(source, R.id.course_detail, "field 'course_detail'", ViewGroup.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.shares = Utils.findRequiredViewAsType(source, R.id.shares, "field 'shares'", TextView.class);
    // The book button is stored as a field and routed to onBookClick.
    view = Utils.findRequiredView(source, R.id.book, "field 'book' and method 'onBookClick'");
    target.book = Utils.castView(view, R.id.book, "field 'book'", Button.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBookClick();
      }
    });
    target.instructorAvatar = Utils.findRequiredViewAsType(source, R.id.instructorAvatar, "field 'instructorAvatar'", ImageView.class);
    target.instructor = Utils.findRequiredViewAsType(source, R.id.instructor, "field 'instructor'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast instead of working
    // on a released holder.
    this.target = null;

    target.rlContainer = null;
    target.title = null;
    target.time = null;
    target.course_detail = null;
    target.header = null;
    target.description = null;
    target.likes = null;
    target.comments = null;
    target.shares = null;
    target.book = null;
    target.instructorAvatar = null;
    target.instructor = null;
    target.location = null;

    // Listeners are detached through the references kept in this object, because the holder's own
    // fields were set to null above.
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    bookView.setOnClickListener(null);
    bookView = null;
  }
}
