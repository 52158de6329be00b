/*
 * Finds the schedule list, root layout and progress bar by id in the fragment's view and assigns
 * them to CoursesFragment; unbind sets them back to null. A missing id or a mismatched type fails
 * during binding, and a second unbind throws IllegalStateException.
 */
package de.lorletec.ui.gyms.courses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class CoursesFragment_ViewBinding implements Unbinder {
  private CoursesFragment target;

  public CoursesFragment_ViewBinding(CoursesFragment target, View source) {
    this.target = target;

    target.rvSchedules = Utils.findRequiredViewAsType(source, R.id.fragment_courses_rv_schedules_list, "field 'rvSchedules'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the fragment again.
    this.target = null;

    target.rvSchedules = null;
    target.root = null;
    target.progress = null;
  }
}
