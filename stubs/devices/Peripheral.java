// Stand-in BLE devices (package devices): sensors, beacons and fitness machines that can't be had
// here. A Peripheral is one device in range (Radio): its address, name and advertisement (the AD
// structures a scanner receives), and, for a device with a GATT server, its services (their
// characteristics hold the values a read gets) and the notifications it sends to a connected
// central (Link).
package devices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Peripheral {

    /** Where a connected central receives this device's notifications. */
    public interface Link {
        void notify(UUID characteristic, byte[] value);
    }

    public final String address;
    public final String name;
    /**
     * Every device reports -60 dBm unless a test sets rssi; a real device's signal varies.
     */
    public int rssi = -60;
    private volatile Link link;

    protected Peripheral(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** The advertisement: flags, complete local name and what the device adds. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        addAdStructure(out, 0x01, new byte[] {0x06});
        if (name != null) {
            addAdStructure(out, 0x09, name.getBytes(StandardCharsets.UTF_8));
        }
        advertise(out);
        return out.toByteArray();
    }

    protected void advertise(ByteArrayOutputStream out) {
    }

    /** The GATT services, none for a device that only advertises. */
    public List<BluetoothGattService> services() {
        return new ArrayList<>();
    }

    public void setLink(Link link) {
        this.link = link;
    }

    protected void send(UUID characteristic, byte[] value) {
        Link l = link;
        if (l != null) {
            l.notify(characteristic, value);
        }
    }

    protected static void addAdStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    /** The 128-bit form of a 16-bit Bluetooth SIG UUID. */
    public static UUID uuid16(int shortUuid) {
        return new UUID(((long) shortUuid << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
