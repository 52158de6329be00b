package de.ixreno.model;

import java.util.UUID;

import de.ixreno.parsers.Parser;

/**
 * A characteristic the app reads, with the parser for its data.
 */
public class BluetoothCharacteristic {
    public final UUID uuid;
    /**
     * Null until MatrixDevice.attachParser sets one; onData skips characteristics without a
     * parser.
     */
    public Parser parser;

    public BluetoothCharacteristic(UUID uuid) {
        this.uuid = uuid;
    }
}
