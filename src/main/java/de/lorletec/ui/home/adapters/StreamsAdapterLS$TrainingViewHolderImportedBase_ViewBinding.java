/*
 * Binds the shared workout-metric views of the imported-training row to the holder's fields, and
 * later clears them. The constructor looks up twenty views in the given row view, each by its
 * resource id, and stores them in the target holder's package-private fields. It finishes before
 * any bind call reads those fields. Lookup fails on the first id missing from the row or of the
 * wrong view type, so the row layout must contain all of them. unbind() nulls every field and may
 * run only once per binding instance.
 */
package de.lorletec.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class StreamsAdapterLS$TrainingViewHolderImportedBase_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the same holder's fields; set to null once unbind() has run.
   */
  private StreamsAdapterLS.TrainingViewHolderImportedBase target;

  public StreamsAdapterLS$TrainingViewHolderImportedBase_ViewBinding(StreamsAdapterLS.TrainingViewHolderImportedBase target,
      View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the view is missing or is
    // not a TextView.
    target.exercise = Utils.findRequiredViewAsType(source, R.id.exercise, "field 'exercise'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The cards are bound as plain ViewGroups, since the holder only toggles their visibility.
    target.calories_card = Utils.findRequiredViewAsType(source, R.id.calories_card, "field 'calories_card'", ViewGroup.class);
    target.heart_card = Utils.findRequiredViewAsType(source, R.id.heart_card, "field 'heart_card'", ViewGroup.class);
    target.steps_card = Utils.findRequiredViewAsType(source, R.id.steps_card, "field 'steps_card'", ViewGroup.class);
    target.distance_card = Utils.findRequiredViewAsType(source, R.id.distance_card, "field 'distance_card'", ViewGroup.class);
    target.speed_card = Utils.findRequiredViewAsType(source, R.id.speed_card, "field 'speed_card'", ViewGroup.class);
    target.time_card = Utils.findRequiredViewAsType(source, R.id.time_card, "field 'time_card'", ViewGroup.class);
    target.calories = Utils.findRequiredViewAsType(source, R.id.calories, "field 'calories'", TextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", TextView.class);
    target.steps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'steps'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    // target is typed as the base holder, so this fills the base time field (the duration card's
    // value from R.id.time), even when the holder is the subclass whose own time field hides it.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.calories_title = Utils.findRequiredViewAsType(source, R.id.calories_title, "field 'calories_title'", TextView.class);
    target.heart_title = Utils.findRequiredViewAsType(source, R.id.heart_title, "field 'heart_title'", TextView.class);
    target.steps_title = Utils.findRequiredViewAsType(source, R.id.steps_title, "field 'steps_title'", TextView.class);
    target.distance_title = Utils.findRequiredViewAsType(source, R.id.distance_title, "field 'distance_title'", TextView.class);
    target.speed_title = Utils.findRequiredViewAsType(source, R.id.speed_title, "field 'speed_title'", TextView.class);
    target.time_title = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies to a local first, so this.target is cleared before the fields are nulled. A second
    // unbind() then finds null and throws IllegalStateException.
    StreamsAdapterLS.TrainingViewHolderImportedBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exercise = null;
    target.description = null;
    target.calories_card = null;
    target.heart_card = null;
    target.steps_card = null;
    target.distance_card = null;
    target.speed_card = null;
    target.time_card = null;
    target.calories = null;
    target.heart = null;
    target.steps = null;
    target.distance = null;
    target.speed = null;
    target.time = null;
    target.calories_title = null;
    target.heart_title = null;
    target.steps_title = null;
    target.distance_title = null;
    target.speed_title = null;
    target.time_title = null;
  }
}
