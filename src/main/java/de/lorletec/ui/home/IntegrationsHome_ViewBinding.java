/*
 * Binds an IntegrationsHome's views to its fields and wires the calendar click to onCalendarClick.
 * The constructor looks up each view by id inside source and fails if any is missing or of the
 * wrong type. unbind clears every field and the calendar listener, and works only once.
 */
package de.lorletec.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class IntegrationsHome_ViewBinding implements Unbinder {
  private IntegrationsHome target;

  private View calendarView;

  /**
   * source must contain every listed id, including the training layout's views; IntegrationsHome
   * binds with the timer block it inflated into.
   */
  public IntegrationsHome_ViewBinding(final IntegrationsHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so a layout that drops one of these ids fails at bind time.
    target.timer_block = Utils.findRequiredViewAsType(source, R.id.timer_block, "field 'timer_block'", ViewGroup.class);
    target.training_result_card = Utils.findRequiredViewAsType(source, R.id.training_result_card, "field 'training_result_card'", ViewGroup.class);
    target.training_result_frame = Utils.findRequiredViewAsType(source, R.id.training_result_frame, "field 'training_result_frame'", ViewGroup.class);
    target.result_duration = Utils.findRequiredViewAsType(source, R.id.result_duration, "field 'result_duration'", TextView.class);
    target.result_duration_title = Utils.findRequiredViewAsType(source, R.id.result_duration_title, "field 'result_duration_title'", TextView.class);
    target.result_calories = Utils.findRequiredViewAsType(source, R.id.result_calories, "field 'result_calories'", TextView.class);
    target.result_calories_title = Utils.findRequiredViewAsType(source, R.id.result_calories_title, "field 'result_calories_title'", TextView.class);
    target.result_pace = Utils.findRequiredViewAsType(source, R.id.result_pace, "field 'result_pace'", TextView.class);
    target.result_pace_title = Utils.findRequiredViewAsType(source, R.id.result_pace_title, "field 'result_pace_title'", TextView.class);
    target.result_distance = Utils.findRequiredViewAsType(source, R.id.result_distance, "field 'result_distance'", TextView.class);
    target.result_distance_title = Utils.findRequiredViewAsType(source, R.id.result_distance_title, "field 'result_distance_title'", TextView.class);
    View view;
    // The calendar view is kept so unbind can remove its listener. The debouncing listener drops
    // clicks that come in quick succession.
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onCalendarClick'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", TextView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. Afterwards every field bound here is null on
   * the old target.
   */
  @Override
  public void unbind() {
    IntegrationsHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer_block = null;
    target.training_result_card = null;
    target.training_result_frame = null;
    target.result_duration = null;
    target.result_duration_title = null;
    target.result_calories = null;
    target.result_calories_title = null;
    target.result_pace = null;
    target.result_pace_title = null;
    target.result_distance = null;
    target.result_distance_title = null;
    target.calendar = null;

    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
