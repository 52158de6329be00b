/*
 * Shows a dialog listing devices found during a scan, for the user to pick one. newInstance stores
 * a listener, shows the fragment and returns it. The scanning code then calls onDeviceFound for
 * each result and onStatusChanged while connecting. onCreateView binds the views with ButterKnife
 * and builds the RecyclerWrapper list. Device taps go to the listener, and dismissal reports
 * onDismissed unless cancelled is true.
 */
package de.cyvifen.ui;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.ixreno.model.DeviceStatus;
import de.ixreno.model.MatrixDevice;
import de.ixreno.scanner.ScanRecordCompat;
import de.cyvifen.R;
import de.cyvifen.adapters.CardioDevicesListAdapter;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

public class SearchFtmsDialogFragment extends DialogFragment {

    @BindView(R.id.k)
    TextView title;
    @BindView(R.id.f)
    RecyclerView list;
    @BindView(R.id.i)
    ProgressBar progress;

    /**
     * When true, onDismiss skips onDismissed; the cancel button sets it to false, so cancelling
     * does report dismissal.
     */
    public boolean cancelled;

    private CardioDevicesListAdapter adapter;
    private RecyclerWrapper<MatrixDevice, CardioDevicesListAdapter.DeviceListHolder> wrapper;
    /**
     * Set only in newInstance; a fragment recreated by the system has none, so taps and dismissal
     * then go unreported.
     */
    private SearchDialog listener;

    private void setupList() {
        adapter = new CardioDevicesListAdapter();
        wrapper = new RecyclerWrapper<>(list, adapter);
        wrapper.init();
        wrapper.setOnItemClickListener(this::onDeviceClick);
    }

    private void onDeviceClick(MatrixDevice dev, int pos, View v, RecyclerView.ViewHolder vh) {
        if (listener != null) {
            listener.onDeviceSelected(dev);
        }
    }

    /**
     * Shows the fragment at once under the tag "ftms" and returns it, so the caller can pass scan
     * results and status changes to it.
     */
    public static SearchFtmsDialogFragment newInstance(FragmentManager fm, SearchDialog listener) {
        SearchFtmsDialogFragment fragment = new SearchFtmsDialogFragment();
        fragment.listener = listener;
        fragment.setArguments(new Bundle());
        fragment.show(fm, "ftms");
        return fragment;
    }

    /**
     * Needs the views from onCreateView, since adapter and list are created there.
     */
    public void onDeviceFound(String address, String name, int rssi, ScanRecordCompat record, BluetoothDevice bt) {
        // update signal strength
        if (adapter.updateRssi(address, rssi)) {
            // A device already listed only gets its signal strength updated.
            return;
        }

        MatrixDevice dev = MatrixDevice.create(address, name, rssi, record, bt);
        // Results that create returns null for are skipped.
        if (dev == null) {
            return;
        }
        // The first accepted device replaces the progress bar with the list.
        progress.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        adapter.addItem(dev);
    }

    public void onStatusChanged(MatrixDevice device, DeviceStatus status, Object data) {
        // The list is hidden for every status, but only two statuses change the title; the first
        // formats an Integer in data into its string when one is given.
        list.setVisibility(View.GONE);
        switch (status) {
            case connecting1:
                if (data instanceof Integer) {
                    title.setText(getString(R.string.c, data));
                } else {
                    title.setText(getString(R.string.c));
                }
                break;
            case connecting2:
                title.setText(getString(R.string.d));
                break;
        }
    }

    /**
     * Callbacks for device selection and dialog dismissal.
     */
    public interface SearchDialog {
        void onDeviceSelected(MatrixDevice device);
        void onDismissed();
    }

    @OnClick(R.id.a)
    void onCancelClick() {
        // Setting false before dismiss makes onDismiss call the listener's onDismissed.
        cancelled = false;
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.a);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("DBG", "onCreateView: ");
        View view = inflater.inflate(R.layout.d, container, false);
        ButterKnife.bind(this, view);
        setupList();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog is dismissed before the listener hears about it.
        super.onDismiss(dialog);
        if (!cancelled && listener != null) {
            listener.onDismissed();
        }
    }
}
