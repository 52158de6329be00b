// Stand-in for the radio around the phone (see Peripheral): the BLE devices in range. Scans see
// their advertisements; connections find them by address.
package devices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Radio {

    private static final List<Peripheral> IN_RANGE = new CopyOnWriteArrayList<>();

    private Radio() {
    }

    public static <T extends Peripheral> T add(T device) {
        IN_RANGE.add(device);
        return device;
    }

    public static void remove(Peripheral device) {
        IN_RANGE.remove(device);
    }

    public static void clear() {
        IN_RANGE.clear();
    }

    public static List<Peripheral> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    public static Peripheral find(String address) {
        for (Peripheral p : IN_RANGE) {
            if (p.address.equalsIgnoreCase(address)) {
                return p;
            }
        }
        return null;
    }
}
