/*
 * Binds the fragment's srl to the R.id.srl view, or to null when the layout has none, and unbind
 * clears that field again.
 */
package de.lorletec.ui.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

/**
 * Binds the views every home screen may have: its refresh layout.
 */
public class BaseHomeFragment_ViewBinding implements Unbinder {
  private BaseHomeFragment target;

  public BaseHomeFragment_ViewBinding(BaseHomeFragment target, View source) {
    this.target = target;

    target.srl = Utils.findOptionalViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseHomeFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
  }
}
