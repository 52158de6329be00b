// Stand-in iBeacon (see Peripheral): advertises Apple manufacturer data (company 0x004C) in the
// iBeacon layout 02 15 | proximity UUID (16 bytes) | major | minor (big-endian) | tx power.
package devices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

public class IBeacon extends Peripheral {

    public final UUID uuid;
    public final int major;
    public final int minor;

    public IBeacon(String address, String name, UUID uuid, int major, int minor) {
        super(address, name);
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    protected void advertise(ByteArrayOutputStream out) {
        ByteBuffer b = ByteBuffer.allocate(2 + 2 + 16 + 2 + 2 + 1);
        b.put((byte) 0x4C).put((byte) 0x00).put((byte) 0x02).put((byte) 0x15);
        b.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        // Fixed -59 dBm; real beacons send their own calibrated power.
        b.putShort((short) major).putShort((short) minor).put((byte) -59);
        addAdStructure(out, 0xFF, b.array());
    }
}
