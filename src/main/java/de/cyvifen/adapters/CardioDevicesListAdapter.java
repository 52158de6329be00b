/*
 * List adapter for found devices that keys each row by MAC address, so a new signal reading can
 * refresh one row in place. updateRssi finds the device by address, stores the reading and redraws
 * only that row. The holder hides the address and signal lines for devices flagged to hide
 * details.
 */
package de.cyvifen.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.BindView;

import de.ixreno.model.MatrixDevice;
import de.cyvifen.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

public class CardioDevicesListAdapter extends RecyclerWrapper.RecyclerAdapter<MatrixDevice, CardioDevicesListAdapter.DeviceListHolder> {

    /**
     * Stable ids come from getItemId below and let the list match rows across changes.
     */
    public CardioDevicesListAdapter() {
        super(R.layout.item_cardio_device);
        setHasStableIds(true);
    }

    /**
     * Returns true only when a device with this address is listed. mac must be non-null, since
     * equals is called on it. Only the first match is updated.
     */
    public boolean updateRssi(String mac, int rssi) {
        if (Empty.isEmptyList(items)) {
            return false;
        }
        for (int index = 0; index < items.size(); index++) {
            final MatrixDevice device = items.get(index);
            if (mac.equals(device.mac)) {
                device.rssi = rssi;
                notifyItemChanged(index);
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the MAC string, so two entries with the same address get the same
        // id.
        return items.get(position).mac.hashCode();
    }

    public class DeviceListHolder extends RecyclerWrapper.RecyclerViewHolderBindable<MatrixDevice> {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.rssi)
        TextView rssi;

        @Keep
        public DeviceListHolder(View itemView) {
            super(itemView);

            registerHolder(this);
        }

        @Override
        public void bind(MatrixDevice device) {
            name.setText(device.name);
            // GONE collapses the row to just the name instead of leaving empty space.
            if (device.detailsHidden) {
                mac.setVisibility(View.GONE);
                rssi.setVisibility(View.GONE);
            } else {
                mac.setVisibility(View.VISIBLE);
                rssi.setVisibility(View.VISIBLE);
                mac.setText(device.mac);
                rssi.setText("Signal: " + device.rssi);
            }
        }
    }
}
