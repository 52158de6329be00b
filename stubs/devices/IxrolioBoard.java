// Stand-in Ixrolio device (see Peripheral): a training machine with one characteristic
// (beb5483e-36e1-4688-b7f5-ea07361b26a8, read and notify) that holds its current reading as
// ASCII "resistance;repetitions;currentPower;peakPower".
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class IxrolioBoard extends Peripheral {

    public static final UUID SERVICE = UUID.fromString("4fafc201-1fb5-459e-8fcc-c5c9c331914b");
    public static final UUID READING = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26a8");

    private final List<BluetoothGattService> services = new ArrayList<>();
    private final BluetoothGattCharacteristic reading;

    public IxrolioBoard(String address, String name) {
        super(address, name);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        reading = new BluetoothGattCharacteristic(READING,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        reading.addDescriptor(new BluetoothGattDescriptor(uuid16(0x2902),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(reading);
        services.add(service);
    }

    @Override
    public List<BluetoothGattService> services() {
        return services;
    }

    /** The machine's new reading: kept for reads and notified. */
    public void reading(int resistance, int repetitions, int currentPower, int peakPower) {
        byte[] value = String.format(Locale.ROOT, "%d;%d;%d;%d", resistance, repetitions, currentPower, peakPower)
                .getBytes(StandardCharsets.US_ASCII);
        reading.setValue(value);
        send(READING, value);
    }
}
