/*
 * Binds the fragment's progress bar, which the auth step hides once the URL opens, and clears the
 * reference on unbind.
 */
package de.lorletec.ui.importData;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class ImportAuthFragment_ViewBinding implements Unbinder {
  private ImportAuthFragment target;

  public ImportAuthFragment_ViewBinding(ImportAuthFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImportAuthFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}
