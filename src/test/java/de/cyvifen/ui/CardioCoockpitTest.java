/*
 * Drives the cardio cockpit through one ride. An FTMS bike and an iBeacon are added to the Radio,
 * the scan menu opens the dialog tagged "ftms", and picking its row connects the bike. Each
 * bike.ride call then pushes a reading into the tile list and the line chart, and
 * RadioBridge.leave ends the link. Every step needs the connection made by the steps before it,
 * and each wait polls through host.await with a timeout in milliseconds.
 */
package de.cyvifen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;

import de.cyvifen.R;
import de.lorletec.elnoro.BleTestBase;

import devices.FtmsBike;
import devices.IBeacon;
import devices.Radio;
import devices.RadioBridge;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The cardio cockpit with an FTMS bike: the scan dialog lists the bike (and no other device),
 * picking it connects it, its Indoor Bike Data fills the tiles and the chart, and losing it shows
 * the disconnect.
 */
public class CardioCoockpitTest extends BleTestBase {

    /**
     * Reads a tile by child position, so it only sees tiles currently laid out as direct TextView
     * children of the list.
     */
    private static String tile(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    private static SearchFtmsDialogFragment dialog(CardioCoockpitActivity cockpit) {
        return (SearchFtmsDialogFragment) cockpit.getSupportFragmentManager().findFragmentByTag("ftms");
    }

    @Test
    public void bikeDataFillsTilesAndChart() throws Exception {
        FtmsBike bike = Radio.add(new FtmsBike("C4:7C:8D:6A:00:04", "Matrix IC7"));
        Radio.add(new IBeacon("C4:7C:8D:6A:00:05", "Door", UUID.randomUUID(), 1, 2));
        CardioCoockpitActivity cockpit = openCockpit();

        shadowOf(cockpit).clickMenuItem(R.id.action_scan);
        // The dialog appears asynchronously, so the fragment is null-checked before its list is
        // read. Waiting for exactly one row also proves that the iBeacon was left out.
        assertTrue(host.await(() -> dialog(cockpit) != null && dialog(cockpit).list.getChildCount() == 1, 2000));
        SearchFtmsDialogFragment dialog = dialog(cockpit);
        assertEquals("Matrix IC7", ((TextView) dialog.list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        dialog.list.getChildAt(0).performClick();
        assertTrue(host.await(() -> "Connected".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertTrue(host.await(() -> "Cardio Machine connected".equals(notificationText()), 1000));

        RecyclerView list = cockpit.findViewById(R.id.list);
        bike.ride(25.5f, 1200, 5, 150);
        // Tiles 1, 3, 4 and 5 carry the ride values: the first as km/h, the third as a bare
        // number, the fourth in W and the second in m.
        assertTrue(host.await(() -> "25.5 km/h".equals(tile(list, 1)), 1000));
        assertEquals("5", tile(list, 3));
        assertEquals("150 W", tile(list, 4));
        assertEquals("1200 m", tile(list, 5));

        bike.ride(27f, 1210, 6, 180);
        // Waiting on the power tile makes sure the second reading has been handled before the
        // chart is read.
        assertTrue(host.await(() -> "180 W".equals(tile(list, 4)), 1000));
        LineData chart = cockpit.chart.getLineData();
        // speed and power, one entry per reading, side by side
        assertEquals(2, chart.getDataSetByIndex(0).getEntryCount());
        // X is the reading's index, so the second reading sits at x = 1, with y values of 27 for
        // speed and 180 for power.
        assertEquals(1f, chart.getDataSetByIndex(1).getEntryForIndex(1).getX(), 0f);
        assertEquals(27f, chart.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(180f, chart.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.001f);

        RadioBridge.leave(bike);
        assertTrue(host.await(() -> "Disconnected".equals(ShadowToast.getTextOfLatestToast()), 1000));
        assertTrue(host.await(() -> notification() == null, 1000));
    }
}
