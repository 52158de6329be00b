/*
 * Butter Knife binding that assigns import_data, title2 and start from the inflated view and
 * routes clicks on start to onStartClick. The start view is also kept in startView, so unbind can
 * detach its click listener after the fragment's fields are nulled.
 */
package de.lorletec.ui.importData;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class ImportSelectDataFragment_ViewBinding implements Unbinder {
  private ImportSelectDataFragment target;

  private View startView;

  public ImportSelectDataFragment_ViewBinding(final ImportSelectDataFragment target,
      View source) {
    this.target = target;

    target.import_data = Utils.findRequiredViewAsType(source, R.id.import_data, "field 'import_data'", RecyclerView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    View view;
    // The description string only appears in the exception thrown when the view with this id is
    // missing.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onStartClick'");
    target.start = view;
    startView = view;
    // DebouncingOnClickListener filters repeated clicks delivered in quick succession, so a double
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
    ImportSelectDataFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.import_data = null;
    target.title2 = null;
    target.start = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    startView.setOnClickListener(null);
    startView = null;
  }
}
