// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): one
// identifier of a beacon (a proximity UUID or a major/minor number), kept as its bytes.
package org.altbeacon.beacon;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class Identifier {

    private final byte[] value;

    private Identifier(byte[] value) {
        this.value = value;
    }

    /** A UUID ("f7826da6-4fa2-...") or a decimal number. */
    public static Identifier parse(String text) {
        if (text.contains("-")) {
            UUID uuid = UUID.fromString(text);
            return new Identifier(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).array());
        }
        return fromInt(Integer.parseInt(text));
    }

    /** A 16-bit number, such as a major or minor. */
    public static Identifier fromInt(int value) {
        // Values outside 0 to 65535 are cut to their low 16 bits here, whereas the library's
        // fromInt throws IllegalArgumentException.
        return new Identifier(new byte[] {(byte) (value >> 8), (byte) value});
    }

    /** The bytes from start to end (exclusive) of an advertisement. */
    public static Identifier fromBytes(byte[] bytes, int start, int end, boolean littleEndian) {
        byte[] value = Arrays.copyOfRange(bytes, start, end);
        for (int i = 0; littleEndian && i < value.length / 2; i++) {
            byte b = value[i];
            value[i] = value[value.length - 1 - i];
            value[value.length - 1 - i] = b;
        }
        return new Identifier(value);
    }

    /** A UUID for 16 bytes, else the number. */
    @Override
    public String toString() {
        if (value.length == 16) {
            ByteBuffer b = ByteBuffer.wrap(value);
            return new UUID(b.getLong(), b.getLong()).toString();
        }
        return String.valueOf(((value[0] & 0xFF) << 8) | (value[1] & 0xFF));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && Arrays.equals(value, ((Identifier) o).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
