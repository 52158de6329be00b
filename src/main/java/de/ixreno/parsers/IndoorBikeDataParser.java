package de.ixreno.parsers;

import de.ixreno.model.DataParsedProvider;
import de.ixreno.model.FeatureType;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parser of the FTMS Indoor Bike Data characteristic (0x2AD2). The data starts with 16 bits of
 * flags (little-endian like every field); each flag says whether its field follows, in this order:
 * instantaneous speed (present when bit 0 "more data" is 0; uint16, 0.01 km/h), average speed
 * (bit 1; uint16), instantaneous and average cadence (bits 2, 3; uint16 each), total distance
 * (bit 4; uint24, m), resistance level (bit 5; sint16), instantaneous power (bit 6; sint16, W),
 * average power (bit 7; sint16), expended energy (bit 8; uint16 + uint16 + uint8), heart rate
 * (bit 9; uint8), metabolic equivalent (bit 10; uint8), elapsed and remaining time (bits 11, 12;
 * uint16 s each). A reading keeps the values of fields it doesn't carry.
 */
public class IndoorBikeDataParser extends Parser implements DataParsedProvider {

    /**
     * A missing key means never reported; getValue turns that into 0.
     */
    private final Map<FeatureType, Float> values = new EnumMap<>(FeatureType.class);

    public IndoorBikeDataParser() {
        super("Indoor Bike Data");
    }

    @Override
    public String parseBytes(byte[] bytes) {
        // Without the two flag bytes nothing is parsed; earlier values stay.
        if (bytes == null || bytes.length < 2) {
            return "";
        }
        int flags = u16(bytes, 0);
        int at = 2;
        try {
            // Bit 0 works the other way: speed is present when it is 0. E.g. 00 00 E8 03 gives
            // flags 0, speed 1000 / 100 = 10.00 km/h.
            if ((flags & 0x0001) == 0) {
                values.put(FeatureType.current_speed, u16(bytes, at) / 100f);
                at += 2;
            }
            // Average speed and both cadences are skipped, 2 bytes each when flagged.
            at += bit(flags, 1) * 2 + bit(flags, 2) * 2 + bit(flags, 3) * 2;
            if (bit(flags, 4) == 1) {
                // uint24 little-endian: 10 27 00 gives 0x002710 = 10000 m.
                values.put(FeatureType.total_distance, (float) (u16(bytes, at) | (bytes[at + 2] & 0xFF) << 16));
                at += 3;
            }
            if (bit(flags, 5) == 1) {
                // The short cast sign-extends: FF FF gives -1, not 65535.
                values.put(FeatureType.resistance_level, (float) (short) u16(bytes, at));
                at += 2;
            }
            if (bit(flags, 6) == 1) {
                // The last field read, so at is not advanced.
                values.put(FeatureType.current_power, (float) (short) u16(bytes, at));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // a shorter record than its flags announce: what was read before the end stays
        }
        return String.format(Locale.ROOT, "speed %.2f km/h, distance %.0f m, resistance %.0f, power %.0f W",
                getValue(FeatureType.current_speed), getValue(FeatureType.total_distance),
                getValue(FeatureType.resistance_level), getValue(FeatureType.current_power));
    }

    @Override
    public float getValue(FeatureType type) {
        Float value = values.get(type);
        return value == null ? 0f : value;
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    private static int bit(int flags, int bit) {
        return (flags >> bit) & 1;
    }

    private static int u16(byte[] b, int at) {
        // Masking with 0xFF keeps Java's signed bytes from sign-extending.
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }
}
