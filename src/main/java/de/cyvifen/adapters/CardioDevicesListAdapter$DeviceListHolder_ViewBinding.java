/*
 * Connects the three TextViews of a device row holder to the views with matching ids under the
 * given root, and clears them again on unbind. The stored target shows whether the bindings are
 * still live.
 */
package de.cyvifen.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.cyvifen.R;

public class CardioDevicesListAdapter$DeviceListHolder_ViewBinding implements Unbinder {
  private CardioDevicesListAdapter.DeviceListHolder target;

  /**
   * Each lookup throws when its id is missing or the view is not a TextView, so the row layout
   * must contain all three.
   */
  public CardioDevicesListAdapter$DeviceListHolder_ViewBinding(
      final CardioDevicesListAdapter.DeviceListHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'mac'", TextView.class);
    target.rssi = Utils.findRequiredViewAsType(source, R.id.rssi, "field 'rssi'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing nothing.
    final CardioDevicesListAdapter.DeviceListHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name = null;
    target.mac = null;
    target.rssi = null;
  }
}
