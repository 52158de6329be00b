// Stand-in FTMS indoor bike (see Peripheral): advertises its name and the Fitness Machine Service
// (0x1826), whose Indoor Bike Data characteristic (0x2AD2) notifies what the bike is given: speed
// (0.01 km/h), total distance (m), resistance level and power (W), with the flags that say which
// fields follow.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FtmsBike extends Peripheral {

    public static final UUID FITNESS_MACHINE = uuid16(0x1826);
    public static final UUID INDOOR_BIKE_DATA = uuid16(0x2AD2);
    private static final UUID CLIENT_CONFIG = uuid16(0x2902);

    private final List<BluetoothGattService> services = new ArrayList<>();

    public FtmsBike(String address, String name) {
        super(address, name);
        BluetoothGattService service = new BluetoothGattService(FITNESS_MACHINE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(INDOOR_BIKE_DATA,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        services.add(service);
    }

    @Override
    protected void advertise(ByteArrayOutputStream out) {
        addAdStructure(out, 0x03, new byte[] {0x26, 0x18});
    }

    @Override
    public List<BluetoothGattService> services() {
        return services;
    }

    /**
     * Sends one Indoor Bike Data notification with speed, total distance, resistance and power.
     */
    public void ride(float speedKmh, int distanceM, int resistance, int powerW) {
        int flags = (1 << 4) | (1 << 5) | (1 << 6); // speed present (bit 0 clear), distance, resistance, power
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLittleEndian(out, flags, 2);
        writeLittleEndian(out, Math.round(speedKmh * 100), 2);
        writeLittleEndian(out, distanceM, 3);
        writeLittleEndian(out, resistance, 2);
        writeLittleEndian(out, powerW, 2);
        // Every reading goes to the link without checking the client configuration descriptor; a
        // real bike notifies only after the central enables it.
        send(INDOOR_BIKE_DATA, out.toByteArray());
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }
}
