package de.ixreno.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.SparseArray;

import de.ixreno.BuildConfig;
import de.ixreno.utils.BLEHelper;
import de.lorletec.common.model.BeaconJson;
import de.lorletec.common.utils.Empty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Searches for BLE devices
 */
public class BLEScanner {

  private final static int elnoroPrefixLength = "Elnoro ".length();

  private static final int MSG_REFRESH_SCAN_SENDFILTERS = 1;
  private static final int MSG_REFRESH_SCAN_WITHOUTFILTERS = 2;
  private static final int MSG_ENABLE_BT = 3;
  private static final int MSG_SEARCH_TIMEOUT = 4;

  private BluetoothAdapter adapter;
  private Handler handler;
  private HandlerThread handlerThread;
  private List<ScanFilter> filters;
  private ScanSettings settings;
  private ScanInterface listener;

  //Beacon scanning
  private boolean sampling;
  private ScanBeacon targetBeacon;
  private HashMap<ScanBeacon, ArrayList<Integer>> rssiSamples;
  private long windowStart;

  //Elnoro scanning
  private boolean searchingElnoro;
  private String targetName;

  //API <21
  private BluetoothAdapter.LeScanCallback leScanCallback;

  //API >=21
  private ScanCallback scanCallback;
  private int scanMode;
  private int retryCount;

  private boolean scanLocked;
  private boolean discoveryLocked;
  private boolean awaitingAddress;
  private String pendingAddress;

  private boolean classicMode;
  private boolean discovering;
  private Context context;
  private BroadcastReceiver receiver;
  private boolean receiverRegistered;
  private PowerManager powerManager;

  public BLEScanner(Context context, ScanInterface listener) {
    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    adapter = bluetoothManager.getAdapter();
    this.listener = listener;
    classicMode = BuildConfig.USE_CLASSIC_DISCOVERY;
    rssiSamples = new HashMap<>();
    windowStart = 0;
    // Only Samsung devices on API 27 and later get a PowerManager; elsewhere it stays null and
    // sampling always uses the empty filter list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      //on Samsung devices the screen state decides which scan filters are used
      if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      }
    }

    if (classicMode) {
      this.context = context;
      receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // When discovery ends on its own
          if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
            discovering = false;
            return;
          }
          // When discovery finds a device
          if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
              String address = device.getAddress();
              if (Empty.isEmpty(address)) {
                return;
              }
              String name = device.getName();
              if (Empty.isEmpty(name)) {
                name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                if (Empty.isEmpty(name)) {
                  return;
                }
              }
              short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
              processDevice(null, device, rssi, null, true);
            }
          }
        }
      };

      // Register the BroadcastReceiver
      IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
      filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
      context.registerReceiver(receiver, filter);
      receiverRegistered = true;
    }

    handlerThread = new HandlerThread("ble-scan");
    handlerThread.start();
    handler = new ScannerHandler(handlerThread.getLooper());

    // All search flags are still false, so isIdle() holds and no scan starts. Scanning begins once
    // a target, lock or pending address is set.
    startScan();
  }

  /**
   * Ends the Elnoro search after 5 seconds
   */
  private void scheduleSearchTimeout() {
    // Classic discovery gets no Elnoro timeout.
    if (classicMode) {
      return;
    } else {
      handler.removeMessages(MSG_SEARCH_TIMEOUT);
      handler.sendEmptyMessageDelayed(MSG_SEARCH_TIMEOUT, 5000);
    }
  }

  /**
   * Stops scanning when nothing is being searched for.
   */
  private boolean stopIfIdle() {
    if (isIdle()) {
      stopScan();
      return true;
    }
    return false;
  }

  /**
   * Checks if the current scanResult matches the beacon we are looking for
   */
  private boolean matchesBeacon(ScanRecordCompat record) {
    if (record == null) {
      return false;
    }
    SparseArray<byte[]> manufacturerData = record.getManufacturerSpecificData();
    if (manufacturerData != null) {
      // 76 is the Apple company identifier. In iBeacon data, bytes 2..17 hold the UUID, 18..19 the
      // major and 20..21 the minor.
      byte[] data = manufacturerData.get(76);
      if (data != null) {
        int major = BLEHelper.readUnsignedShort(data, 18);
        if (major != targetBeacon.major) {
          return false;
        }
        int minor = BLEHelper.readUnsignedShort(data, 20);
        if (minor != targetBeacon.minor) {
          return false;
        }
        UUID uuid = BLEHelper.readUuid(data, 2, 16);
        if (uuid == null) {
          return false;
        }
        // targetBeacon.uuid is lowercased in setTargetBeacon, so both sides compare in lower case.
        if (!uuid.toString().toLowerCase().equals(targetBeacon.uuid)) {
          return false;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Restarts the bluetooth. Which is separated into 2 steps
   * Has to be called by 2 steps to let the system process
   * turning off of BT.
   */
  private void restartBluetooth() {
    if (adapter != null) {
      // The adapter is re-enabled 2 s later by MSG_ENABLE_BT, which restarts the scan with the
      // last filters, settings and callback.
      adapter.disable();
      handler.removeMessages(MSG_ENABLE_BT);
      handler.sendEmptyMessageDelayed(MSG_ENABLE_BT, 2000);
    }
  }

  /**
   * Collects RSSI samples per address. Once the window has elapsed, returns the beacon
   * with the strongest trimmed average, otherwise null.
   */
  private ScanBeacon collectBeacon(String address, int rssi, ScanRecordCompat record, int windowDuration) {
    // The first sample after a reset only starts the clock. The call that finds the window elapsed
    // computes the result without recording its own sample.
    if (windowStart == 0) {
      windowStart = SystemClock.elapsedRealtime();
    } else if (SystemClock.elapsedRealtime() - windowStart >= windowDuration) {
      HashMap<ScanBeacon, Integer> averages = new HashMap<>(rssiSamples.size());
      for (Map.Entry<ScanBeacon, ArrayList<Integer>> entry : rssiSamples.entrySet()) {
        ArrayList<Integer> values = entry.getValue();
        //let's remove outliers - low 20% and high 10%:
        int size = values.size();
        // Worked example: 10 samples give sizeFrom = round(2.0) = 2 and sizeTo = 10 - round(1.0) =
        // 9, so indices 2..8 (7 values) are averaged. RSSI is negative, so the ascending sort puts
        // the weakest readings first. A single sample gives 0..1, so the divisor is never zero.
        int sizeFrom = Math.round(size * 0.2f);
        int sizeTo = size - Math.round(size * 0.1f);

        ArrayList<Integer> tempValues = values;
        //sort so the trimmed range drops the extremes
        Collections.sort(tempValues);
        int sum = 0;
        for (int i = sizeFrom; i < sizeTo; i++) {
          sum += tempValues.get(i);
        }
        int avg = sum / (sizeTo - sizeFrom);

        // Stored as a magnitude, so a smaller value means a stronger signal. For example, an
        // average of -58 becomes 58 and beats 71.
        averages.put(entry.getKey(), avg <= 0 ? -avg : avg);
      }
      //now that we have the average rssi for every beacon found, lets select the closest one
      ScanBeacon best = null;
      int bestValue = Integer.MAX_VALUE;
      for (Map.Entry<ScanBeacon, Integer> entry : averages.entrySet()) {
        //save at least one
        if (best == null) {
          best = entry.getKey();
          best.rssi = entry.getValue();
        }
        // Lowest magnitude wins, i.e. the beacon with the strongest averaged RSSI. Its rssi field
        // is overwritten with that positive magnitude.
        if (entry.getValue() < bestValue) {
          bestValue = entry.getValue();
          best = entry.getKey();
          best.rssi = bestValue;
        }
      }
      //at least one will be not null
      return best;
    }
    // ScanBeacon.equals compares addresses only, so samples are grouped by address with this
    // linear search rather than by map lookup.
    for (Map.Entry<ScanBeacon, ArrayList<Integer>> entry : rssiSamples.entrySet()) {
      if (entry.getKey().address.equals(address)) {
        entry.getValue().add(rssi);
        return null;
      }
    }
    ArrayList<Integer> list = new ArrayList<>();
    list.add(rssi);
    rssiSamples.put(new ScanBeacon(address, rssi, record), list);

    return null;
  }

  private void handleLegacyResult(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
    processDevice(null, bluetoothDevice, rssi, scanRecord, false);
  }

  private boolean isIdle() {
    return !sampling
        && !searchingElnoro
        && targetBeacon == null
        && !scanLocked && !awaitingAddress && !discoveryLocked;
  }

  private void processDevice(ScanResult result, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, boolean classic) {
    // Runs on every result, so a scan left running with nothing to search for is stopped by the
    // next device it reports.
    if (stopIfIdle()) {
      return;
    }
    String address = bluetoothDevice.getAddress();
    if (Empty.isEmpty(address)) {
      return;
    }

    //while locked, the listener may consume the device
    if (scanLocked || discoveryLocked) {
      // Only while locked: a true return consumes the device before any other matching.
      if (listener.filterDevice(address, result, bluetoothDevice, rssi, scanRecord, classic)) {
        return;
      }
    }

    //waiting for the pending address
    if (awaitingAddress) {
      if (address.equals(pendingAddress)) {
        awaitingAddress = false;
        // Type 3 marks the pending address. The address is matched once, then awaitingAddress is
        // cleared.
        listener.onDeviceEvent(3, bluetoothDevice);
        stopIfIdle();
        return;
      } else {
        //nothing else is searched for
        if (!sampling && !searchingElnoro && targetBeacon == null) {
          return;
        }
      }
    }
    String name = bluetoothDevice.getName();
    if (Empty.isEmpty(name)) {
      // Unnamed devices can only reach the sampling branch. An empty name matches neither the
      // Elnoro nor the ZFN prefix.
      if (sampling) {
        //we can't ignore unnamed devices here, please continue
        name = "";
      } else {
        return;
      }
    }

    ScanRecordCompat record = ScanRecordCompat.parse(result, scanRecord);

    if (name.startsWith("Elnoro")) {
      if (searchingElnoro) {
        // For example, "Elnoro 123" yields "123" for comparison with targetName. A name of
        // exactly "Elnoro" is too short and is ignored.
        if (!Empty.isEmpty(targetName) && name.length() >= elnoroPrefixLength) {
          String found = name.substring(elnoroPrefixLength);
          if (found.equals(targetName)) {
            searchingElnoro = false;
            listener.onBeaconFound(0, new ScanBeacon(address, rssi, record));
          }
        }
      }
      // Elnoro devices never fall through to sampling and skip the final idle check.
      return;
    } else if (name.startsWith("ZFN")) {
      // ZFN devices are only checked against the target beacon and are never sampled.
      if (targetBeacon != null) {
        if (matchesBeacon(record)) {
          targetBeacon = null;
          listener.onBeaconFound(1, new ScanBeacon(address));
        }
      }
    } else if (sampling) {
      // Sampling window of 5000 ms.
      ScanBeacon winner = collectBeacon(address, rssi, record, 5000);
      if (winner != null) {
        //the window is over and this device is the winner
        windowStart = 0;
        rssiSamples = new HashMap<>();

        listener.onBeaconFound(2, winner);
      }
    }
    stopIfIdle();
  }

  /**
   * Stops the scan and starts it again after .5 seconds.
   *
   * @param sendFilters true to switch to beacon sampling (which uses scan filters) before restarting.
   */
  private void restartScanDelayed(boolean sendFilters) {
    // Only the latest restart request survives, and the stop-to-start gap is 500 ms.
    handler.removeMessages(MSG_REFRESH_SCAN_SENDFILTERS);
    handler.removeMessages(MSG_REFRESH_SCAN_WITHOUTFILTERS);

    stopScan();

    if (sendFilters) {
      handler.sendEmptyMessageDelayed(MSG_REFRESH_SCAN_SENDFILTERS, 500);
    } else {
      handler.sendEmptyMessageDelayed(MSG_REFRESH_SCAN_WITHOUTFILTERS, 500);
    }
  }

  private void startScan() {
    // isScanning tracks the callback or discovery flag, so a second call never starts a parallel
    // scan.
    if (isScanning()) return;

    if (isIdle()) {
      return;
    }

    if (classicMode) {
      if (!receiverRegistered) {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, filter);
        receiverRegistered = true;
      }
      adapter.startDiscovery();
      discovering = true;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      startLeScan();
    } else {
      startLegacyScan();
    }
  }

  private void startLegacyScan() {
    if (adapter.isDiscovering()) return;
    leScanCallback = this::handleLegacyResult;
    adapter.startLeScan(leScanCallback);
  }

  private void startLeScan() {
    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    // scanCallback is only assigned after a scanner exists, so isScanning() stays false when this
    // fails.
    if (scanner == null) {
      //null while Bluetooth is off
      listener.onError("Bluetooth is unavailable or disabled");
      return;
    }

    scanCallback = new ScanCallback() {

      @Override
      public void onScanResult(int callbackType, ScanResult result) {
        processDevice(result, result.getDevice(), result.getRssi(), null, false);
      }

      @Override
      public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
          BluetoothDevice device = result.getDevice();
          processDevice(result, device, result.getRssi(), null, false);
        }
      }

      @Override
      public void onScanFailed(int errorCode) {
        if (searchingElnoro && errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
          restartBluetooth();
        } else {
          listener.onError("Scan failed: " + errorCode + " retry: " + retryCount);
        }
      }

    };

    ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
    filters = null;

    // Locks and address waits take priority over sampling and always use low latency.
    if (scanLocked || discoveryLocked || awaitingAddress) {
      scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    } else {
      if (sampling) {
        // With the screen off, results are filtered to manufacturer data from company 76 that
        // starts with 0x02 0x15.
        if (this.powerManager != null && !this.powerManager.isInteractive()) {
          //screen is off: filter for iBeacon advertisements (Apple manufacturer data 0x02 0x15)
          ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
          filterBuilder.setServiceUuid(null);

          byte[] manData = new byte[] {0x02, 0x15};
          byte[] manDataMask = new byte[] {(byte) 0xFF, (byte) 0xFF};
          filterBuilder.setManufacturerData(76, manData, manDataMask);
          filters = new ArrayList<>();
          filters.add(filterBuilder.build());
        } else {
          filters = BLEHelper.createEmptyScanFilters();
        }
        scanMode = ScanSettings.SCAN_MODE_BALANCED;
      } else {
        scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
      }
    }
    // retryCount counts the checks of MSG_ENABLE_BT; it is only reset here and reported in onError.
    retryCount = 0;

    settings = settingsBuilder.setScanMode(scanMode).build();

    // Start scan
    scanner.startScan(filters, settings, scanCallback);
  }

  /**
   * Restarts a running scan that is not in low latency mode, otherwise starts scanning.
   */
  public void refreshScan() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Restarting makes startLeScan pick the scan mode again from the current flags. A scan
      // already in low latency is kept.
      if (isScanning() && scanMode != ScanSettings.SCAN_MODE_LOW_LATENCY) {
        restartScanDelayed(false);
        return;
      }
    }
    startScan();
  }

  /**
   * Resets the sampling window and restarts the scan in sampling mode.
   */
  public void resetWindow() {
    windowStart = 0;
    rssiSamples = new HashMap<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Only MSG_REFRESH_SCAN_SENDFILTERS sets sampling, so below API 21 this clears the window
      // without enabling sampling.
      restartScanDelayed(true);
    }
  }

  /**
   * Searches for a beacon with the specified uuid/major/minor
   */
  public void setTargetBeacon(BeaconJson beaconJson) {
    this.targetBeacon = new ScanBeacon(beaconJson.uuid.toLowerCase(), beaconJson.major, beaconJson.minor);

    startScan();
  }

  /**
   * Locks the scan: found devices are offered to ScanInterface#filterDevice first.
   */
  public void lockScan() {
    this.scanLocked = true;

    refreshScan();
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
    this.searchingElnoro = true;

    refreshScan();
    scheduleSearchTimeout();
  }

  /**
   * Locks the discovery: found devices are offered to ScanInterface#filterDevice first.
   */
  public void lockDiscovery() {
    this.discoveryLocked = true;

    refreshScan();
  }

  public void stopScan() {
    if (!isScanning()) return;

    if (classicMode) {
      discovering = false;
      adapter.cancelDiscovery();

      // Unregister broadcast listeners
      if (context != null && receiver != null) {
        try {
          // The receiver is registered again by startScan when the next discovery starts.
          context.unregisterReceiver(receiver);
        } catch (Throwable t) {
          t.printStackTrace();
        }
        receiverRegistered = false;
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // With Bluetooth off there is no scanner to stop on, so the callback is only dropped so
        // isScanning() reports false.
        if (scanner == null) {
          scanCallback = null;
          return;
        }
        if (scanCallback != null) {
          scanner.stopScan(scanCallback);
          scanCallback = null;
        }
      } else {
        if (leScanCallback != null) {
          adapter.stopLeScan(leScanCallback);
          leScanCallback = null;
        }
      }
    }
  }

  public void clearTargetName() {
    this.searchingElnoro = false;
    this.targetName = null;

    stopIfIdle();
  }

  /**
   * Stops waiting for the pending address.
   */
  public void clearPendingAddress() {
    this.awaitingAddress = false;
    this.pendingAddress = null;

    stopIfIdle();
  }

  public void stopSampling() {
    this.sampling = false;

    stopIfIdle();
  }

  /**
   * Stops looking for the target beacon.
   */
  public void clearTargetBeacon() {
    this.targetBeacon = null;

    stopIfIdle();
  }

  public void unlockScan() {
    this.scanLocked = false;

    // Stops first if nothing else is searched for, then restarts only when sampling was left in a
    // non-balanced mode by the lock.
    stopIfIdle();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (isScanning() && sampling && scanMode != ScanSettings.SCAN_MODE_BALANCED) {
        //restart so sampling runs in balanced mode again
        restartScanDelayed(false);
        return;
      }
    }
  }

  public void unlockDiscovery() {
    this.discoveryLocked = false;

    stopIfIdle();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (isScanning() && sampling && scanMode != ScanSettings.SCAN_MODE_BALANCED) {
        //restart so sampling runs in balanced mode again
        restartScanDelayed(false);
        return;
      }
    }
  }

  public boolean isScanning() {
    if (classicMode) return discovering;
    if (Build.VERSION.SDK_INT >= 21) {
      return scanCallback != null;
    }
    return leScanCallback != null;
  }

  /**
   * Quits the handler thread.
   */
  public void release() {
    if (handlerThread != null) {
      // quit() drops pending delayed messages, including search timeouts and restarts.
      handlerThread.quit();
      handlerThread = null;
    }
  }

  /**
   * Waits for a device with the given address.
   */
  public void setPendingAddress(String pendingAddress) {
    this.pendingAddress = pendingAddress;
    this.awaitingAddress = true;

    refreshScan();
  }

  private class ScannerHandler extends Handler {

    /**
     * Creates a ScannerHandler running on the given looper.
     */
    public ScannerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      // Runs on the "ble-scan" thread, so startScan and clearTargetName called from here run there
      // too.
      switch (msg.what) {
        case MSG_REFRESH_SCAN_SENDFILTERS:
          sampling = true;
          startScan();
          break;
        case MSG_REFRESH_SCAN_WITHOUTFILTERS:
          startScan();
          break;
        case MSG_ENABLE_BT:
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (adapter != null) {
              // enable() returns before the adapter is on. While the scanner is still null, the
              // check repeats every 2 s, at most 5 times; then, or if enabling fails, the error is
              // reported and the callback dropped. A scan stopped meanwhile is not restarted.
              boolean enabling = adapter.enable();
              if (scanCallback == null) {
                break;
              }

              BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
              if (scanner == null) {
                if (enabling && retryCount++ < 5) {
                  sendEmptyMessageDelayed(MSG_ENABLE_BT, 2000);
                  return;
                }
                scanCallback = null;
                listener.onError("Bluetooth is unavailable or disabled");
                return;
              }
              scanner.startScan(filters, settings, scanCallback);
            }
          }
          break;
        case MSG_SEARCH_TIMEOUT:
          // The timeout only fires its callback if no Elnoro match cleared the search first.
          if (searchingElnoro) {
            clearTargetName();
            listener.onSearchTimeout();
          }
          break;
      }
    }

  }

}
