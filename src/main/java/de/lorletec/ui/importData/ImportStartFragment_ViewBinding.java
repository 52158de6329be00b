/*
 * Butter Knife binding that assigns logo, title1, title2 and start from the inflated view and
 * sends debounced clicks on start to onStartClick. startView keeps its own reference to the start
 * view, so unbind can remove the listener after the fragment's fields are nulled.
 */
package de.lorletec.ui.importData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class ImportStartFragment_ViewBinding implements Unbinder {
  private ImportStartFragment target;

  private View startView;

  public ImportStartFragment_ViewBinding(final ImportStartFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    View view;
    // The description string is used only in the exception message when no view with this id
    // exists.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onStartClick'");
    target.start = view;
    startView = view;
    // The debouncing listener filters repeated clicks delivered in quick succession, so a double
    // tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImportStartFragment target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title1 = null;
    target.title2 = null;
    target.start = null;

    // Detaching the listener drops the view's reference to a listener that captures the fragment.
    startView.setOnClickListener(null);
    startView = null;
  }
}
