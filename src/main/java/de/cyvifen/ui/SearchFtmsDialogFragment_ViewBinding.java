/*
 * Binds the title, list and progress fields of a SearchFtmsDialogFragment to views under the given
 * root, and routes clicks on R.id.a to onCancelClick through a debouncing listener. unbind clears
 * those fields and the click listener, and calling it a second time throws IllegalStateException.
 */
package de.cyvifen.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.cyvifen.R;

public class SearchFtmsDialogFragment_ViewBinding implements Unbinder {
  private SearchFtmsDialogFragment target;

  private View view11;

  public SearchFtmsDialogFragment_ViewBinding(final SearchFtmsDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the view is missing or of another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.k, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.f, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.i, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.a, "method 'onCancelClick'");
    // Kept so unbind can remove the click listener.
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFtmsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.title = null;
    target.list = null;
    target.progress = null;

    view11.setOnClickListener(null);
    view11 = null;
  }
}
