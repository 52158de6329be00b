package de.ixreno.scanner;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An advertisement record read from its AD structures, for BLE scan results and for raw records of
 * older scans alike.
 */
public class ScanRecordCompat {

    /**
     * Bluetooth Base UUID: a 16- or 32-bit UUID fills the top 32 bits of its first half.
     */
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
    private final List<UUID> serviceUuids = new ArrayList<>();

    private ScanRecordCompat() {
    }

    /**
     * @param rawRecord the record of an older scan, or null to read it from the result
     * @return null when there is no record or it is malformed
     */
    public static ScanRecordCompat parse(ScanResult result, byte[] rawRecord) {
        byte[] bytes = rawRecord;
        if (bytes == null && result != null) {
            ScanRecord record = result.getScanRecord();
            bytes = record == null ? null : record.getBytes();
        }
        if (bytes == null) {
            return null;
        }
        ScanRecordCompat parsed = new ScanRecordCompat();
        int i = 0;
        // each AD structure: length (type + data), type, data; a zero length ends the record
        while (i < bytes.length) {
            int length = bytes[i] & 0xFF;
            if (length == 0) {
                break;
            }
            // A structure running past the end rejects the whole record, not just that structure.
            if (i + 1 + length > bytes.length) {
                return null;
            }
            int type = bytes[i + 1] & 0xFF;
            int start = i + 2;
            int dataLength = length - 1;
            switch (type) {
                // AD types: 0x02/0x03 lists of 16-bit service UUIDs, 0x04/0x05 of 32-bit,
                // 0x06/0x07 of 128-bit, 0xFF manufacturer data; other types are skipped.
                case 0x02:
                case 0x03:
                    parsed.addUuids(bytes, start, dataLength, 2);
                    break;
                case 0x04:
                case 0x05:
                    parsed.addUuids(bytes, start, dataLength, 4);
                    break;
                case 0x06:
                case 0x07:
                    parsed.addUuids(bytes, start, dataLength, 16);
                    break;
                case 0xFF:
                    if (dataLength >= 2) {
                        // Company id little-endian: 4C 00 gives 0x004C.
                        int company = (bytes[start] & 0xFF) | ((bytes[start + 1] & 0xFF) << 8);
                        byte[] payload = new byte[dataLength - 2];
                        System.arraycopy(bytes, start + 2, payload, 0, payload.length);
                        // A second structure for the same company replaces the first.
                        parsed.manufacturerData.put(company, payload);
                    }
                    break;
            }
            // length counts type and data but not the length byte itself, hence the +1.
            i += length + 1;
        }
        return parsed;
    }

    private void addUuids(byte[] bytes, int start, int length, int size) {
        // Trailing bytes shorter than one UUID are ignored.
        for (int at = start; at + size <= start + length; at += size) {
            if (size == 16) {
                // 128-bit UUIDs come little-endian, so the first 8 bytes are the low half.
                ByteBuffer b = ByteBuffer.wrap(bytes, at, 16).order(ByteOrder.LITTLE_ENDIAN);
                long lsb = b.getLong();
                long msb = b.getLong();
                serviceUuids.add(new UUID(msb, lsb));
            } else {
                long value = 0;
                // Reads little-endian: 26 18 gives 0x1826.
                for (int k = size - 1; k >= 0; k--) {
                    value = (value << 8) | (bytes[at + k] & 0xFF);
                }
                serviceUuids.add(toUuid(value));
            }
        }
    }

    /**
     * Manufacturer data by company id, without the company id.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    /**
     * Whether the record advertises the service with this 16-bit UUID.
     */
    public boolean hasService(int shortUuid) {
        // A 32-bit list entry whose value fits 16 bits matches as well, as both go through toUuid.
        return serviceUuids.contains(toUuid(shortUuid));
    }

    private static UUID toUuid(long shortUuid) {
        // E.g. 0x1826 gives 00001826-0000-1000-8000-00805f9b34fb.
        return new UUID(BASE_UUID.getMostSignificantBits() | (shortUuid << 32), BASE_UUID.getLeastSignificantBits());
    }
}
