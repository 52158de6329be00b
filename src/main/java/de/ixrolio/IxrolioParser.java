package de.ixrolio;

import de.ixreno.parsers.Parser;
import de.lorletec.common.utils.Empty;

/**
 * Stateful parser: each record containing ';' and a non-empty field replaces data. It reports nothing through its return
 * value.
 */
public class IxrolioParser extends Parser {

    public IxrolioData data;

    public IxrolioParser() {
        super("Ixrolio Parser");
    }

    /**
     * Parse BLE byte data into {@link #data}
     *
     * @param bytes Byte array from a BLE characteristic
     * @return always an empty string
     */
    @Override
    public String parseBytes(final byte[] bytes) {
        if (Empty.isEmptyArray(bytes)) {
            return "";
        }
        // convert bytes to ASCII string
        StringBuilder sb = new StringBuilder(bytes.length);
        // Each byte is cast directly to a char, so only ASCII values come out right; negative
        // bytes become high chars.
        for (byte b : bytes) {
            sb.append((char) b);
        }

        String event = sb.toString();
        // Input without ';' is ignored, and the earlier data is kept.
        if (event.contains(";")) {
            String[] values = event.split(";");
            if (values.length > 0) {
                data = new IxrolioData(values);
            }
        }
        return "";
    }
}
