/*
 * Butter Knife binding that looks up logo, title1 and title2 by id in the given view and assigns
 * them to the fragment's fields. findRequiredViewAsType throws if a view is missing or of the
 * wrong type.
 */
package de.lorletec.ui.importData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class ImportProcessFragment_ViewBinding implements Unbinder {
  private ImportProcessFragment target;

  public ImportProcessFragment_ViewBinding(ImportProcessFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportProcessFragment target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old views.
    target.logo = null;
    target.title1 = null;
    target.title2 = null;
  }
}
