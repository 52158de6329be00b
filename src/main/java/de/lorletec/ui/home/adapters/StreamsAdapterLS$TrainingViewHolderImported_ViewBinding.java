/*
 * Extends the base binding for the subclass holder that adds the author avatar, name, post date
 * and a dropdown menu button. super binds the base metric fields first, then this class fills the
 * subclass fields and attaches a debouncing click listener that calls the holder's
 * onDropdownClick. unbind() clears the subclass fields and detaches the listener before the base
 * clears its own fields.
 */
package de.lorletec.ui.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class StreamsAdapterLS$TrainingViewHolderImported_ViewBinding extends StreamsAdapterLS$TrainingViewHolderImportedBase_ViewBinding {
  /**
   * A separate reference typed as the subclass, because the base keeps its own target private.
   */
  private StreamsAdapterLS.TrainingViewHolderImported target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View dropdownView;

  public StreamsAdapterLS$TrainingViewHolderImported_ViewBinding(final StreamsAdapterLS.TrainingViewHolderImported target,
      View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Sets the field of the same name declared in this subclass. The base's time field was
    // already bound by super.
    target.time = Utils.findRequiredViewAsType(source, R.id.date, "field 'time'", TextView.class);
    View view;
    // The dropdown view's type doesn't matter, since only a click listener is set on it.
    view = Utils.findRequiredView(source, R.id.dropdown, "method 'onDropdownClick'");
    dropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDropdownClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StreamsAdapterLS.TrainingViewHolderImported target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.time = null;

    // Removing the listener drops the anonymous class's reference to the holder, so a recycled
    // view no longer calls into it.
    dropdownView.setOnClickListener(null);
    dropdownView = null;

    super.unbind();
  }
}
