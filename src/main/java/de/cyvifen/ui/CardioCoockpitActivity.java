/*
 * Workout cockpit screen. It finds or reconnects to a fitness machine over Bluetooth, shows live
 * readings in a three-column tile grid and plots speed and power on a line chart. onCreate builds
 * the views, adapter, chart, a one-thread timer executor and the sensor manager in that order,
 * because the manager is handed the grid adapter as a consumer. The menu either starts a scan,
 * which opens a search dialog listing found devices, or connects to the saved address. Once a
 * device is picked, its callbacks feed the grid and chart, start the elapsed-time timer on connect
 * and restore the scan item on disconnect. onDestroy tears down the manager, device and executor.
 */
package de.cyvifen.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import dagger.android.AndroidInjection;

import de.ixreno.model.DataParsedProvider;
import de.ixreno.model.DeviceStatus;
import de.ixreno.model.FeatureType;
import de.ixreno.model.MatrixDevice;
import de.ixreno.scanner.ScanRecordCompat;
import de.cyvifen.R;
import de.cyvifen.adapters.CoockpitGridAdapter;
import de.lorletec.common.beacons.BeaconsManager;
import de.lorletec.common.beacons.BeaconsUiCallbacks;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.AutoHeightGridLayoutManager;
import de.lorletec.common.views.recyclerView.GridSpacingItemDecoration;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.interfaces.ISettings;
import de.lorletec.elnoro.BleSensorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CardioCoockpitActivity extends AppCompatActivity implements BeaconsUiCallbacks, SearchFtmsDialogFragment.SearchDialog {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart)
    LineChart chart;

    @Inject
    ISettings settings;

    /**
     * Single-thread executor that runs the one-second elapsed-time tick. It is shut down in
     * onDestroy.
     */
    private ScheduledThreadPoolExecutor executor;
    /**
     * The running tick task. It is cancelled before a new one is scheduled, so only one ticks at a
     * time.
     */
    private ScheduledFuture<?> timer;
    private BeaconsManager beaconsManager;
    private CoockpitGridAdapter gridAdapter;
    private SearchFtmsDialogFragment searchDialog;
    /**
     * Holds the last Bluetooth or scan state. onPrepareOptionsMenu hides the connect item while it
     * is true.
     */
    private boolean searching;
    /**
     * Device picked in the search dialog. Its data provider is read on each data change, and it is
     * disconnected on dismissal, reset and destroy.
     */
    private MatrixDevice connectedDevice;
    /**
     * Null until onCreateOptionsMenu runs. onScanStateChanged is the only use that checks for
     * null; the others rely on the menu already existing.
     */
    private MenuItem connectMenuItem, scanMenuItem;
    /**
     * Seconds since the last connect. tickTimer increments it on the executor thread and
     * startTimer resets it.
     */
    private int elapsedSeconds;
    /**
     * Text formatted on the executor thread and handed to the adapter through handler.
     */
    private String elapsedText;
    /**
     * Main-looper handler. It posts timer updates to the UI thread and is passed to the device
     * when it connects.
     */
    private Handler handler;

    /**
     * The scan item is disabled so a second tap cannot start another scan, and any open dialog is
     * closed. The search dialog opens only when connectConsumers runs the callback.
     */
    private void startScan() {
        scanMenuItem.setEnabled(false);
        dismissSearchDialog();

        // make sure services are connected. scan after that
        beaconsManager.connectConsumers(this::showSearchDialog, gridAdapter);
    }

    /**
     * With no saved address only a toast appears and the menu stays as it is. Otherwise the
     * connect item is hidden before connecting.
     */
    private void connectToSavedDevice() {
        String mac = settings.deviceSettings().getSavedDeviceAddress();
        if (Empty.isEmpty(mac)) {
            Toast.makeText(this, R.string.no_saved_device, Toast.LENGTH_SHORT).show();
            return;
        }
        connectMenuItem.setVisible(false);
        // make sure services are connected. connect after that
        beaconsManager.connectConsumers(() -> connectToAddress(mac), gridAdapter);
    }

    /**
     * Three-column grid. The decoration's column count of 3 must match the layout manager's span
     * count, or the spacing misaligns.
     */
    private void setupRecyclerView() {
        gridAdapter = new CoockpitGridAdapter(this);
        AutoHeightGridLayoutManager grid = new AutoHeightGridLayoutManager(this, 3);

        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        // With no item animator, the once-a-second notifyItemChanged calls redraw tiles without
        // change animations.
        list.setItemAnimator(null);
        new RecyclerWrapper<>(list, gridAdapter, false, false, grid);
        list.addItemDecoration(new GridSpacingItemDecoration(3, SystemUtils.dpToPx(getResources(), 2), true, Color.BLACK));
    }

    /**
     * Returns early on a second call, so only one manager is ever created. This first
     * connectConsumers call passes no follow-up action.
     */
    private void initBeaconsManager() {
        if (beaconsManager != null) {
            return;
        }
        beaconsManager = BleSensorManager.create(this, new Intent(this, CardioCoockpitActivity.class), this);
        beaconsManager.connectConsumers(null, gridAdapter);
    }

    /**
     * Flags the dialog as cancelled before closing it. dismissAllowingStateLoss lets this run even
     * after the activity state is saved. Clearing the field stops later scan results from being
     * forwarded.
     */
    private void dismissSearchDialog() {
        if (searchDialog != null) {
            searchDialog.cancelled = true;
            searchDialog.dismissAllowingStateLoss();
            searchDialog = null;
        }
    }

    /**
     * Turns on background scanning along with the dialog, so results reach it through
     * onBeaconScanned.
     */
    private void showSearchDialog() {
        searchDialog = SearchFtmsDialogFragment.newInstance(getSupportFragmentManager(), this);
        beaconsManager.setBackgroundScan(true);
    }

    private void connectToAddress(String address) {
        beaconsManager.disconnectDevice(address);
    }


    /**
     * Only customized configurations restyle the toolbar. The status bar color needs API 21, and
     * the translucent flag must be cleared for that color to show.
     */
    private void setupStatusBar() {
        if (settings.configuration().isCustomized()) {
            settings.configuration().styleToolbar(this, toolbar);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(settings.configuration().getStatusBarColor());
            }
        }
    }

    /**
     * Runs on the main thread through handler. It does nothing while finishing, so the adapter is
     * not touched during teardown.
     */
    private void updateElapsedText() {
        if (isFinishing()) {
            return;
        }
        gridAdapter.setElapsedTime(elapsedText);
    }

    /**
     * Runs on the executor thread and only formats text, leaving the adapter to the main thread.
     * startTimer sets -1 and the first tick fires at once, so the pre-increment formats 0 seconds,
     * then 1 a second later.
     */
    private void tickTimer() {
        if( isFinishing() ) {
            return;
        }
        elapsedText = DateUtils.formatSeconds(++elapsedSeconds);
        handler.post(this::updateElapsedText);
    }

    /**
     * Drops the device and restores the scan item. It is used when Bluetooth is turned off.
     */
    private void resetDeviceState() {
        dismissSearchDialog();
        if (connectedDevice != null) {
            connectedDevice.disconnect();
            connectedDevice = null;
        }

        scanMenuItem.setEnabled(true);
        scanMenuItem.setVisible(true);
    }

    /**
     * Sets up two empty line series, index 0 for speed and index 1 for power, which are the
     * indices appendChartEntries writes to. The left axis starts at 0, the right axis is hidden
     * and tap or drag highlighting is off.
     */
    private void setupChart() {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(true);
        chart.setScaleEnabled(true);

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setMinOffset(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.LTGRAY);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.LTGRAY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        final List<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        int[] colors = new int[]{
                ColorTemplate.VORDIPLOM_COLORS[0],
                ColorTemplate.VORDIPLOM_COLORS[1]
        };

        LineDataSet d1 = new LineDataSet(values1, "DataSet 1");
        d1.setDrawCircles(false);
        d1.setColor(colors[0]);
        d1.setCircleColor(colors[0]);

        dataSets.add(d1);

        LineDataSet d2 = new LineDataSet(values2, "DataSet 2");
        d2.setDrawCircles(false);
        d2.setColor(colors[1]);
        d2.setCircleColor(colors[1]);

        dataSets.add(d2);

        LineData data = new LineData(dataSets);
        chart.setData(data);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CardioCoockpitActivity.class));
    }

    /**
     * The -1 start value plus the immediate first tick gives 0 seconds. cancel(false) lets a tick
     * that is already running finish instead of interrupting it.
     */
    private void startTimer() {
        elapsedSeconds = -1;
        if (timer != null) {
            timer.cancel(false);
        }
        timer = executor.scheduleAtFixedRate(this::tickTimer, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Needs the two series set up in setupChart. Each call adds one point to each series at the
     * same x.
     */
    private void appendChartEntries(DataParsedProvider provider) {
        ChartData data = chart.getLineData();
        // Uses the speed set's entry count as the x value, so each reading sits one step to the
        // right of the last.
        int count = data.getDataSetByIndex(0).getEntryCount();

        data.addEntry(new Entry(count, provider.getValue(FeatureType.current_speed)), 0);
        data.addEntry(new Entry(count, provider.getValue(FeatureType.current_power)), 1);

        // Both the data and the chart must be told of the change, or the chart keeps its old
        // bounds and drawing.
        data.notifyDataChanged();
        chart.notifyDataSetChanged();

        // Example: with 10 earlier speed points, both new points go at x=10 and the view's left
        // edge moves to x=5.
        chart.moveViewTo(count - 5, 0, YAxis.AxisDependency.RIGHT);
    }

    /**
     * Turning Bluetooth off shows the connect item again. Turning it on only sets searching.
     */
    @Override
    public void onBluetoothStateChanged(boolean enabled) {
        searching = enabled;
        if( !enabled ) {
            connectMenuItem.setVisible(true);
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Movement beacons, Ixrolio devices and scan phases are not shown in the cockpit.
    @Override
    public void onStatusMessage(String message) {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
    }

    /**
     * Results without a device name, or whose record cannot be parsed, are dropped. The rest go to
     * the search dialog, and only while it is open.
     */
    @Override
    public void onBeaconScanned(String address, ScanResult result, BluetoothDevice device, int rssi, byte[] service, boolean duplicate) {
        String deviceName = device.getName();
        if (Empty.isEmpty(deviceName)) {
            return;
        }
        ScanRecordCompat tempRecord = ScanRecordCompat.parse(result, service);
        if (tempRecord == null) {
            return;
        }

        if (searchDialog != null) {
            searchDialog.onDeviceFound(address, deviceName, rssi, tempRecord, device);
        }
    }

    /**
     * Hides the connect item while a scan runs. The null check covers callbacks that arrive before
     * the menu exists.
     */
    @Override
    public void onScanStateChanged(boolean enabled) {
        searching = enabled;
        if( enabled && connectMenuItem != null ) {
            connectMenuItem.setVisible(false);
        }
    }

    /**
     * Ignored until the manager exists. Background scanning stops and the scan item hides before
     * connecting, and the main handler is passed to connect for the device's callbacks.
     */
    @Override
    public void onDeviceSelected(MatrixDevice device) {
        if (beaconsManager == null) {
            return;
        }
        beaconsManager.setBackgroundScan(false);
        scanMenuItem.setVisible(false);
        this.connectedDevice = device;
        device.connect(this, handler, new MatrixDevice.UiListCallbacks() {

            @Override
            public void onDataChanged() {
                // Skipped while finishing. Only a non-empty provider updates the grid and adds a
                // chart point.
                if (isFinishing()) {
                    return;
                }

                DataParsedProvider provider = connectedDevice.getDataProvider(6182, 10962);
                if (provider != null && !provider.isEmpty()) {
                    gridAdapter.updateFromProvider(provider);
                    appendChartEntries(provider);
                }
            }

            @Override
            public void onStatusChanged(DeviceStatus status, Object argument) {
                // Ignores status changes after finishing or when there is no manager.
                if( isFinishing() || beaconsManager == null ) {
                    return;
                }
                // Statuses other than the four cases below are ignored.
                switch( status ) {
                    // Both connecting phases go to the search dialog only if it is still open.
                    case connecting1:
                    case connecting2:
                        if (searchDialog != null) {
                            searchDialog.onStatusChanged(connectedDevice, status, argument);
                        }
                        break;
                    case connected:
                        Toast.makeText(CardioCoockpitActivity.this, R.string.device_connected, Toast.LENGTH_SHORT).show();
                        // On connect, monitoring is turned on and the search dialog closes.
                        beaconsManager.setMonitoring(true);
                        dismissSearchDialog();
                        // The timer restarts on each connect.
                        startTimer();
                        break;
                    // On disconnect, monitoring stops and the scan item comes back. The timer
                    // keeps running until the next connect restarts it.
                    case disconnected:
                        Toast.makeText(CardioCoockpitActivity.this, R.string.device_disconnected, Toast.LENGTH_SHORT).show();
                        beaconsManager.setMonitoring(false);

                        scanMenuItem.setEnabled(true);
                        scanMenuItem.setVisible(true);
                        dismissSearchDialog();
                        break;
                }
            }
        });
    }

    /**
     * The order matters. Injection comes before setupStatusBar reads settings, binding comes
     * before any view is used, the handler comes before device callbacks, and the adapter exists
     * before initBeaconsManager hands it over.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidInjection.inject(this);
        setContentView(R.layout.activity_cardio_coockpit);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar supportBar = getSupportActionBar();
        if (supportBar != null) {
            supportBar.setDisplayHomeAsUpEnabled(true);
        }

        handler = new Handler(Looper.getMainLooper());
        setupStatusBar();
        setupRecyclerView();
        setupChart();
        executor = new ScheduledThreadPoolExecutor(1);
        initBeaconsManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cardio_coockpit, menu);

        connectMenuItem = menu.findItem(R.id.action_connect);
        scanMenuItem = menu.findItem(R.id.action_scan);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shuts down the manager, passing a null address to disconnectDevice and stopping monitoring.
     * It then disconnects the device and shuts down the executor, and shutdownNow also interrupts
     * any tick in progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beaconsManager != null) {
            beaconsManager.addConsumer(gridAdapter);
            beaconsManager.disconnectDevice(null);
            beaconsManager.setMonitoring(false);
            beaconsManager.release();
        }

        if (connectedDevice != null) {
            connectedDevice.disconnect();
            connectedDevice = null;
        }

        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Each branch acts, then the call still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_connect) {
            connectToSavedDevice();
        } else if (id == R.id.action_scan) {
            startScan();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared, so the connect item stays hidden while searching is
     * true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        TintUtils.tintMenu(menu, R.color.menu_tint, this);

        if( searching ) {
            connectMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * When the dialog closes, any picked device is disconnected and forgotten, background scanning
     * stops and scanning can be started again.
     */
    @Override
    public void onDismissed() {
        if (beaconsManager == null) {
            return;
        }
        if (connectedDevice != null) {
            connectedDevice.disconnect();
            connectedDevice = null;
        }
        searchDialog = null;
        beaconsManager.setBackgroundScan(false);
        scanMenuItem.setEnabled(true);
        scanMenuItem.setVisible(true);
    }

    /**
     * Treats Bluetooth turning off as both a state change and a full reset of the device and menu
     * state.
     */
    public void onBluetoothDisabled() {
        onBluetoothStateChanged(false);
        resetDeviceState();
    }
}
