package de.ixreno.utils;

import android.bluetooth.le.ScanFilter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BLEHelper {

    /**
     * Converts Bytes to HexString
     *
     * @param bytes Array of bytes
     * @return Return Hexstring
     */
    public static String toHexString(byte[] bytes) {
        // Null and empty input both give an empty string rather than failing.
        if (bytes == null || bytes.length <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(bytes.length);

        for (byte b : bytes) {
            // Each byte becomes a space plus two uppercase hex digits, so {0x0A, 0xFF} builds " 0A
            // FF".
            sb.append(String.format(" %02X", b));
        }

        // Drops the leading space of the first byte, giving "0A FF".
        return sb.substring(1);
    }

    /**
     * Reads a big-endian UUID from the given range, or null if it cannot be read
     */
    public static UUID readUuid(byte[] b, int offset, int length) {
        try {
            // Needs at least 16 readable bytes from offset; a shorter range or a bad offset throws
            // and ends in null.
            ByteBuffer bb = ByteBuffer.wrap(b, offset, length);
            return new UUID(bb.getLong(), bb.getLong());
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Create a scan filter that will match everything
     */
    public static List<ScanFilter> createEmptyScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        scanFilters.add(new ScanFilter.Builder().build());
        return scanFilters;
    }

    /**
     * Big-endian unsigned 16-bit value at the offset, 0 if the array is too short
     */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        // Returns 0 unless both offset and offset + 1 are inside the array; e.g. {0x12, 0x34} at 0
        // gives 0x1234 = 4660.
        return bytes.length <= offset + 1 ? 0 : ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    /**
     * 16-bit short form of a UUID based on the Bluetooth base UUID
     */
    public static int getShortUuidValue(UUID uuid) {
        // Takes bits 32..47 of the high half, so 0000180D-0000-1000-8000-00805F9B34FB gives
        // 0x180D.
        return (int) ((uuid.getMostSignificantBits() & 0xffff00000000L) >> 32);
    }

    public static String describeUuid(String name, UUID uuid) {
        // Strips the Bluetooth base suffix, then a leading "0000" becomes "0x", so 0000180D-...
        // reads "Name (0x180D)"; other UUIDs keep their full text.
        String asStr = uuid.toString().toUpperCase().replace("-0000-1000-8000-00805F9B34FB", "");
        if (asStr.startsWith("0000")) {
            asStr = "0x" + asStr.substring(4);
        }
        return name + " (" + asStr + ")";
    }
}
