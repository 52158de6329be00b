// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): reads a
// beacon's identifiers from an advertisement by a layout such as
// "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24": byte offsets in the manufacturer specific data
// (company id first); m the bytes that must match, i an identifier, other terms are read past.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;

public class BeaconParser {

    private int matchOffset;
    private byte[] match;
    private final List<int[]> identifiers = new ArrayList<>();
    private int length;

    public BeaconParser setBeaconLayout(String layout) {
        identifiers.clear();
        for (String term : layout.split(",")) {
            String[] kv = term.split(":", 2);
            String[] range = kv[1].split("=")[0].split("-");
            int start = Integer.parseInt(range[0]);
            int end = Integer.parseInt(range[1].replaceAll("[^0-9]", ""));
            length = Math.max(length, end + 1);
            if (kv[0].equals("m")) {
                matchOffset = start;
                String hex = kv[1].split("=")[1];
                match = new byte[hex.length() / 2];
                for (int i = 0; i < match.length; i++) {
                    match[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
            } else if (kv[0].equals("i")) {
                identifiers.add(new int[] {start, end + 1, range[1].endsWith("l") ? 1 : 0});
            }
        }
        return this;
    }

    /** The identifiers of the beacon that sent this raw advertisement, null if it isn't one of this layout. */
    List<Identifier> parse(byte[] record) {
        for (int i = 0; i + 1 < record.length && record[i] != 0; i += (record[i] & 0xFF) + 1) {
            int payload = i + 2;
            int size = (record[i] & 0xFF) - 1;
            // Only manufacturer specific data (type 0xFF) is searched here, unlike the library,
            // which also reads service data for layouts with an s term.
            if ((record[i + 1] & 0xFF) != 0xFF || size < length || payload + size > record.length) {
                continue;
            }
            boolean matches = true;
            for (int m = 0; match != null && m < match.length; m++) {
                matches &= record[payload + matchOffset + m] == match[m];
            }
            if (matches) {
                List<Identifier> ids = new ArrayList<>();
                for (int[] r : identifiers) {
                    ids.add(Identifier.fromBytes(record, payload + r[0], payload + r[1], r[2] == 1));
                }
                return ids;
            }
        }
        return null;
    }
}
