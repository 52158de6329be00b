package de.ixreno.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A GATT service the app uses, with the characteristics of it that it reads.
 */
public class BluetoothService {
    public final UUID uuid;
    /**
     * Filled by MatrixDevice.onServicesReady after discovery, not at construction.
     */
    public List<BluetoothCharacteristic> characteristics = new ArrayList<>();

    public BluetoothService(UUID uuid) {
        this.uuid = uuid;
    }
}
