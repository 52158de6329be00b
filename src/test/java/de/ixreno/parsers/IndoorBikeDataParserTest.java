/*
 * Feeds hand-built FTMS Indoor Bike Data records to IndoorBikeDataParser and reads the results
 * through getValue. Fields are little-endian and only present when their flag bit is set, and the
 * parser keeps its last values from one parseBytes call to the next.
 */
package de.ixreno.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.ixreno.model.FeatureType;

import org.junit.Test;

/**
 * The FTMS Indoor Bike Data layout: the flags decide which fields follow and where.
 */
public class IndoorBikeDataParserTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void optionalFieldsBeforeDistanceShiftTheOffsets() {
        IndoorBikeDataParser parser = new IndoorBikeDataParser();
        assertTrue(parser.isEmpty());
        // flags: average speed, cadence, average cadence, distance, resistance, power
        parser.parseBytes(bytes(0x7E, 0x00, 0xC4, 0x09, 0x11, 0x11, 0x22, 0x22, 0x33, 0x33,
                0x10, 0x27, 0x00, 0xFB, 0xFF, 0x96, 0x00));
        // Speed follows the two flag bytes: 0xC4 0x09 is 2500, read at 0.01 as 25.0. Three
        // two-byte fields then push distance to byte 10, where 0x10 0x27 0x00 gives 10000, and
        // 0xFB 0xFF read as signed gives -5.
        assertEquals(25.0f, parser.getValue(FeatureType.current_speed), 0.001f);
        assertEquals(10000f, parser.getValue(FeatureType.total_distance), 0.001f);
        assertEquals(-5f, parser.getValue(FeatureType.resistance_level), 0.001f);
        assertEquals(150f, parser.getValue(FeatureType.current_power), 0.001f);
        assertFalse(parser.isEmpty());
    }

    @Test
    public void moreDataMeansNoSpeedAndKeepsTheLastOne() {
        IndoorBikeDataParser parser = new IndoorBikeDataParser();
        parser.parseBytes(bytes(0x40, 0x00, 0xE8, 0x03, 0x64, 0x00));
        // bit 0 set: no speed field, power follows the flags directly
        parser.parseBytes(bytes(0x41, 0x00, 0xC8, 0x00));
        // The second record has no speed, so the first record's 10.0 (0x03E8 = 1000 at 0.01)
        // stays, while power becomes 0xC8 = 200.
        assertEquals(10.0f, parser.getValue(FeatureType.current_speed), 0.001f);
        assertEquals(200f, parser.getValue(FeatureType.current_power), 0.001f);
    }

    @Test
    public void aRecordShorterThanItsFlagsKeepsWhatWasRead() {
        IndoorBikeDataParser parser = new IndoorBikeDataParser();
        parser.parseBytes(bytes(0x50, 0x00, 0xD0, 0x07, 0x05));
        assertEquals(20.0f, parser.getValue(FeatureType.current_speed), 0.001f);
        // The flags ask for distance and power, but only one byte follows the speed (2000 = 20.0),
        // so distance stays at 0.
        assertEquals(0f, parser.getValue(FeatureType.total_distance), 0.001f);
    }
}
