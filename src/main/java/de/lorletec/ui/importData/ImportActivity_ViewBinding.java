/*
 * Binds the activity's toolbar from the inflated view after the base binding has run, and clears
 * it again on unbind.
 */
package de.lorletec.ui.importData;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import de.fitmitlisa.R;
import de.lorletec.ui.base.BaseProgressActivity_ViewBinding;

public class ImportActivity_ViewBinding extends BaseProgressActivity_ViewBinding {
  private ImportActivity target;

  public ImportActivity_ViewBinding(ImportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImportActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
