/*
 * Connects to a BLE fitness machine found in a scan and reports its Indoor Bike Data. create
 * accepts only records advertising 0x1826. connect posts connecting1 and opens the link, then
 * gattCallback moves through connecting2, service discovery, a queue of notification enables and
 * reads, and finally connected. onServicesReady rebuilds services with the matching
 * characteristics and their parsers; reads and notifications reach the parsers through onData, and
 * getDataProvider hands those parsers to the UI. Status and data events are posted on the caller's
 * handler and are dropped once disconnect clears callbacks.
 */
package de.ixreno.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import de.ixreno.parsers.IndoorBikeDataParser;
import de.ixreno.scanner.ScanRecordCompat;
import de.ixreno.utils.BLEHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * A fitness machine with the Fitness Machine Service (FTMS, 0x1826). Connecting sets up the
 * services the device uses (hasIxrolioService) with the characteristics it reads
 * (matchesCharacteristic) and their parsers (attachParser), subscribes to their notifications,
 * reads them once, and then reports each new value.
 */
public class MatrixDevice {

    public static final int FTMS_SERVICE = 0x1826;
    public static final int INDOOR_BIKE_DATA = 0x2AD2;
    /**
     * This is the standard Client Characteristic Configuration descriptor (0x2902); writing it
     * switches notifications on at the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public String mac;
    public String name;
    public int rssi;
    public boolean detailsHidden;
    public ArrayList<BluetoothService> services;
    /**
     * This is FTMS_SERVICE for every device built by create.
     */
    public final int type;

    private final BluetoothDevice device;
    /**
     * gatt is null before connect and after disconnect.
     */
    private BluetoothGatt gatt;
    /**
     * handler is set only by connect, and postStatus and onData dereference it, so connect must
     * come before any GATT event.
     */
    private Handler handler;
    private UiListCallbacks callbacks;
    /** GATT allows one request at a time: the descriptor writes and reads still to do */
    private final LinkedList<Object> setup = new LinkedList<>();

    public MatrixDevice(String label, String address, int type, ArrayList<BluetoothService> services, BluetoothDevice device) {
        this.name = label;
        this.mac = address;
        this.type = type;
        this.services = services;
        this.device = device;
    }

    /**
     * @return the device, or null when the record doesn't advertise the Fitness Machine Service
     */
    public static MatrixDevice create(String address, String name, int rssi, ScanRecordCompat record, BluetoothDevice device) {
        if (record == null || device == null || !record.hasService(FTMS_SERVICE)) {
            return null;
        }
        // services stays empty until discovery finishes, so getDataProvider returns null until
        // then.
        MatrixDevice matrixDevice = new MatrixDevice(name, address, FTMS_SERVICE, new ArrayList<>(), device);
        matrixDevice.rssi = rssi;
        return matrixDevice;
    }

    /**
     * Connects; the status and data changes are posted on the handler.
     */
    public void connect(Context context, Handler handler, UiListCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
        // The argument 1 is the attempt number that connecting1 carries.
        postStatus(DeviceStatus.connecting1, 1);
        // With autoConnect false this is a direct connection attempt, and TRANSPORT_LE forces the
        // LE transport.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect() {
        // Runnables that are already posted check callbacks when they run, so clearing it first
        // silences them.
        callbacks = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * The values parsed from a characteristic, by the 16-bit UUIDs of service and characteristic;
     * null when the device doesn't have it.
     */
    public DataParsedProvider getDataProvider(int service16, int characteristic16) {
        for (BluetoothService service : services) {
            // Services are compared by their 16-bit short value, and the first match whose parser
            // is a DataParsedProvider wins.
            if (BLEHelper.getShortUuidValue(service.uuid) != service16) {
                continue;
            }
            for (BluetoothCharacteristic characteristic : service.characteristics) {
                if (BLEHelper.getShortUuidValue(characteristic.uuid) == characteristic16
                        && characteristic.parser instanceof DataParsedProvider) {
                    return (DataParsedProvider) characteristic.parser;
                }
            }
        }
        return null;
    }

    /**
     * Sets the parsers of a service's characteristics.
     */
    public void attachParser(BluetoothService service) {
        for (BluetoothCharacteristic characteristic : service.characteristics) {
            // Only 0x2AD2 gets a parser; other characteristics keep a null parser, and onData
            // ignores them.
            if (BLEHelper.getShortUuidValue(characteristic.uuid) == INDOOR_BIKE_DATA) {
                characteristic.parser = new IndoorBikeDataParser();
            }
        }
    }

    /**
     * Whether the app reads this characteristic.
     */
    public boolean matchesCharacteristic(BluetoothGattCharacteristic characteristic) {
        return BLEHelper.getShortUuidValue(characteristic.getUuid()) == INDOOR_BIKE_DATA;
    }

    /**
     * Whether the app uses this service.
     *
     * @param service16 the service's 16-bit UUID
     */
    public boolean hasIxrolioService(int service16, BluetoothGattService service) {
        // The decision rests on the 16-bit UUID alone.
        return service16 == FTMS_SERVICE;
    }

    private void postStatus(final DeviceStatus status, final Object argument) {
        handler.post(() -> {
            if (callbacks != null) {
                callbacks.onStatusChanged(status, argument);
            }
        });
    }

    private void onServicesReady(BluetoothGatt gatt) {
        // Both lists are cleared so that a repeated discovery does not add duplicates.
        services.clear();
        setup.clear();
        for (BluetoothGattService gattService : gatt.getServices()) {
            if (!hasIxrolioService(BLEHelper.getShortUuidValue(gattService.getUuid()), gattService)) {
                continue;
            }
            BluetoothService service = new BluetoothService(gattService.getUuid());
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                if (matchesCharacteristic(characteristic)) {
                    service.characteristics.add(new BluetoothCharacteristic(characteristic.getUuid()));
                    int properties = characteristic.getProperties();
                    BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
                    // A characteristic with NOTIFY and READ queues [descriptor, characteristic],
                    // so notifications are enabled before its first read. Without the descriptor
                    // only the read is queued.
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && config != null) {
                        setup.add(config);
                    }
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                        setup.add(characteristic);
                    }
                }
            }
            attachParser(service);
            services.add(service);
        }
        // This starts the chain, and each completion callback continues it. With an empty queue,
        // connected is posted right away.
        nextSetupStep(gatt);
    }

    private void nextSetupStep(BluetoothGatt gatt) {
        Object next = setup.poll();
        if (next == null) {
            postStatus(DeviceStatus.connected, null);
        } else if (next instanceof BluetoothGattDescriptor) {
            BluetoothGattDescriptor config = (BluetoothGattDescriptor) next;
            // Local delivery and the descriptor write are both needed before notifications arrive.
            gatt.setCharacteristicNotification(config.getCharacteristic(), true);
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(config);
        } else {
            gatt.readCharacteristic((BluetoothGattCharacteristic) next);
        }
    }

    private void onData(UUID uuid, byte[] value) {
        for (BluetoothService service : services) {
            for (BluetoothCharacteristic characteristic : service.characteristics) {
                // The first characteristic with the same UUID and a parser takes the bytes; the
                // text that parseBytes returns is discarded.
                if (characteristic.uuid.equals(uuid) && characteristic.parser != null) {
                    characteristic.parser.parseBytes(value);
                    // One onDataChanged is posted per packet, and the UI then reads the values
                    // through getDataProvider.
                    handler.post(() -> {
                        if (callbacks != null) {
                            callbacks.onDataChanged();
                        }
                    });
                    return;
                }
            }
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery is started only after the link is up, and its result comes back in
                // onServicesDiscovered.
                postStatus(DeviceStatus.connecting2, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                postStatus(DeviceStatus.disconnected, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onServicesReady(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The queue moves on whatever the status is, so one failed write does not stall setup.
            nextSetupStep(gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            // The bytes of a failed read are not parsed, but the next step still runs.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onData(characteristic.getUuid(), value);
            }
            nextSetupStep(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Notifications keep arriving after setup and are parsed the same way.
            onData(characteristic.getUuid(), value);
        }
    };

    /**
     * Status and data changes, on the handler given to connect.
     */
    public interface UiListCallbacks {
        void onDataChanged();

        /**
         * argument is the attempt number for connecting1 and null for every other status.
         */
        void onStatusChanged(DeviceStatus status, Object argument);
    }
}
