package de.lorletec.ui.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base of the bindings of BaseProgressActivity's subclasses; it binds no view of its own.
 */
public class BaseProgressActivity_ViewBinding implements Unbinder {
  private BaseProgressActivity target;

  public BaseProgressActivity_ViewBinding(BaseProgressActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // A second unbind throws, so each binding can be unbound only once; a null target marks it as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
