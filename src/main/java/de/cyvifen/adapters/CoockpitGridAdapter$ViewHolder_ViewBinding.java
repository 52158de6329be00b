/*
 * Binds the single label TextView of a cockpit tile holder and releases it on unbind.
 */
package de.cyvifen.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.cyvifen.R;

public class CoockpitGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoockpitGridAdapter.ViewHolder target;

  /**
   * Throws if there is no TextView with the label id under source.
   */
  public CoockpitGridAdapter$ViewHolder_ViewBinding(final CoockpitGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    final CoockpitGridAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.label = null;
  }
}
