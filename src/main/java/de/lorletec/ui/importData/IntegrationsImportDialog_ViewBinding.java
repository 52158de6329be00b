/*
 * Butter Knife binding for the dialog that binds no fields and only attaches debounced click
 * listeners to the runtastic and google_fit views. Both views are kept in fields so unbind can
 * detach the listeners.
 */
package de.lorletec.ui.importData;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class IntegrationsImportDialog_ViewBinding implements Unbinder {
  private IntegrationsImportDialog target;

  private View runtasticView;

  private View googleFitView;

  public IntegrationsImportDialog_ViewBinding(final IntegrationsImportDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.runtastic, "method 'onRuntasticClick'");
    runtasticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuntasticClick();
      }
    });
    // The local view variable is reused for the second button; each view is saved in its own field
    // first.
    view = Utils.findRequiredView(source, R.id.google_fit, "method 'onGoogleFitClick'");
    googleFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleFitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // With no fields on the dialog to clear, the target is only checked and nulled, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing both listeners drops the views' references to listeners that capture the dialog.
    runtasticView.setOnClickListener(null);
    runtasticView = null;
    googleFitView.setOnClickListener(null);
    googleFitView = null;
  }
}
