/*
 * Binds the time, trainer and room text views of a CoursesDayAdapterViewHolder by id under the
 * row's root, and clears them in unbind. A missing id or a wrong view type fails during
 * construction. A second unbind throws IllegalStateException, because the first call sets target
 * to null.
 */
package de.lorletec.ui.gyms.courses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;
import de.lorletec.common.utils.SizeAwareTextView;

public class CoursesDayAdapter$CoursesDayAdapterViewHolder_ViewBinding implements Unbinder {
  private CoursesDayAdapter.CoursesDayAdapterViewHolder target;

  public CoursesDayAdapter$CoursesDayAdapterViewHolder_ViewBinding(
      CoursesDayAdapter.CoursesDayAdapterViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", SizeAwareTextView.class);
    target.trainer = Utils.findRequiredViewAsType(source, R.id.trainer, "field 'trainer'", SizeAwareTextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", SizeAwareTextView.class);
  }

  @Override
  public void unbind() {
    CoursesDayAdapter.CoursesDayAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.trainer = null;
    target.room = null;
  }
}
