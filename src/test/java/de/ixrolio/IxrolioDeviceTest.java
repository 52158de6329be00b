/*
 * Connects an IxrolioDevice to an IxrolioBoard found through BleSensorManager's scan and checks
 * that the board's readings reach IxrolioData. The first reading arrives by a read at connect
 * time, later ones by notification. The connect helper must run before any reading other than the
 * first is sent, and each test disconnects the device at its end.
 */
package de.ixrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import de.ixreno.model.DeviceStatus;
import de.ixreno.model.MatrixDevice;
import de.lorletec.elnoro.BleSensorManager;
import de.lorletec.elnoro.BleTestBase;
import de.lorletec.elnoro.RecordingUi;

import devices.IxrolioBoard;
import devices.Radio;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * An Ixrolio machine: the sensor service waits for its address, then its reading (read at once,
 * later notified) comes out as JSON.
 */
public class IxrolioDeviceTest extends BleTestBase {

    /**
     * Volatile so that the write from the status callback is visible to the polling in host.await,
     * whatever thread each of them runs on.
     */
    private volatile DeviceStatus status;

    @Test
    public void readingComesOutAsJson() throws Exception {
        IxrolioBoard board = Radio.add(new IxrolioBoard("C4:7C:8D:6A:00:0A", "Ixrolio"));
        // The reading is set before connecting, so the JSON below can only come from the read done
        // at connect time.
        board.reading(5, 12, 150, 320);
        IxrolioDevice device = connect(board);
        assertEquals("{\"resistance\":5, \"repetitions\":12, \"currentPower\":150, \"peakPower\":320}",
                device.getIxrolioData().toJson());

        board.reading(6, 13, 170, 320);
        assertTrue(host.await(() -> device.getIxrolioData().repetitions == 13, 1000));
        device.disconnect();
    }

    @Test
    public void recordOfEmptyFieldsKeepsTheLastReading() throws Exception {
        // Adds a way to send any ASCII text as the reading, for records that reading() would not
        // produce.
        class Board extends IxrolioBoard {
            Board() {
                super("C4:7C:8D:6A:00:0B", "Ixrolio");
            }

            void record(String text) {
                send(READING, text.getBytes(StandardCharsets.US_ASCII));
            }
        }
        Board board = Radio.add(new Board());
        board.reading(5, 12, 150, 320);
        IxrolioDevice device = connect(board);

        // Three semicolons make four empty fields, and none of them replaces a stored value.
        board.record(";;;");
        assertEquals(12, (int) device.getIxrolioData().repetitions);
        device.disconnect();
    }

    /** The app's device for the board, found through the sensor manager's scan and connected. */
    private IxrolioDevice connect(IxrolioBoard board) throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RecordingUi ui = new RecordingUi();
        BleSensorManager manager = BleSensorManager.create(activity, new Intent(), ui);
        manager.clearBeacons();
        // Runs the work the manager posted to the main looper before the address is handed over.
        shadowOf(Looper.getMainLooper()).idle();

        manager.removeBeacon(board.address);
        // The board shows up in RecordingUi.deviceFound only after its address has gone through
        // removeBeacon.
        assertTrue(host.await(() -> ui.deviceFound != null, 2000));
        manager.resume();

        BluetoothDevice found = ui.deviceFound;
        // The device is built from the scanned BluetoothDevice itself. Its callbacks ignore data
        // changes and keep only the latest status for the wait below.
        IxrolioDevice device = new IxrolioDevice(found.getName(), found.getAddress(), 0, new ArrayList<>(), found);
        device.connect(activity, new Handler(Looper.getMainLooper()), new MatrixDevice.UiListCallbacks() {
            @Override
            public void onDataChanged() {
            }

            @Override
            public void onStatusChanged(DeviceStatus s, Object argument) {
                status = s;
            }
        });
        assertTrue(host.await(() -> status == DeviceStatus.connected, 1000));
        return device;
    }
}
