package de.ixrolio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import de.ixreno.model.BluetoothCharacteristic;
import de.ixreno.model.BluetoothService;
import de.ixreno.model.MatrixDevice;
import de.ixreno.parsers.Parser;
import de.lorletec.common.utils.Empty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device that finds its data by a single fixed characteristic UUID and parses it with a
 * IxrolioParser.
 */
public class IxrolioDevice extends MatrixDevice {

    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26a8");

    public IxrolioDevice(String deviceLabel, String deviceAddress, int deviceType, ArrayList<BluetoothService> services, BluetoothDevice device) {
        super(deviceLabel, deviceAddress, deviceType, services, device);
    }

    /**
     * Attach a IxrolioParser to the first characteristic of a BluetoothService
     *
     * @param service service to attach a parser to
     */
    @Override
    public void attachParser(BluetoothService service) {
        // The base parser is set first and then replaced on the first characteristic only. Any
        // others keep whatever the base call gave them.
        super.attachParser(service);
        if (!Empty.isEmpty(service.characteristics)) {
            service.characteristics.get(0).parser = new IxrolioParser();
        }
    }

    @Override
    public boolean matchesCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(CHARACTERISTIC_UUID);
    }

    @Override
    public boolean hasIxrolioService(int i, BluetoothGattService service) {
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        if (Empty.isEmpty(characteristics)) {
            return false;
        }
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if (matchesCharacteristic(characteristic)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the latest reading from the first IxrolioParser found across all services. This is
     * null when there are no services, no such parser, or nothing parsed yet.
     */
    public IxrolioData getIxrolioData() {
        if (Empty.isEmpty(services)) {
            return null;
        }

        for (BluetoothService service : services) {
            if (Empty.isEmpty(service.characteristics)) {
                continue;
            }
            for (BluetoothCharacteristic characteristic : service.characteristics) {
                Parser parser = characteristic.parser;

                if (parser instanceof IxrolioParser) {
                    return ((IxrolioParser) parser).data;
                }
            }
        }
        return null;
    }
}
