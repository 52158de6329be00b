/*
 * Opens VisionActivity with EXTRA_MODE 1 and drives it two ways. A code handed to the camera
 * scanner must finish it with RESULT_OK and the code in the result intent. Back must finish it
 * with RESULT_CANCELED and a toast.
 */
package de.lorletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import barcode.CameraScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The scan screen: a code in front of the camera comes back as its result; back cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class VisionActivityTest {

    private VisionActivity open() {
        Intent intent = new Intent().putExtra("EXTRA_MODE", 1);
        return Robolectric.buildActivity(VisionActivity.class, intent).setup().get();
    }

    @Test
    public void scannedCodeIsTheResult() {
        VisionActivity vision = open();
        // The assertion requires present to accept the code; idling the main looper then lets the
        // activity handle it.
        assertTrue(CameraScanner.present("  4006381333931 ", false));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(vision.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vision).getResultCode());
        Intent result = shadowOf(vision).getResultIntent();
        // The surrounding spaces are trimmed. IS_QR is read with a default of true, so only an
        // explicit false passes.
        assertEquals("4006381333931", result.getStringExtra("VISION_RESULT_CODE"));
        assertFalse(result.getBooleanExtra("VISION_RESULT_IS_QR", true));
    }

    @Test
    public void backCancelsTheScan() {
        VisionActivity vision = open();
        vision.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(vision.isFinishing());
        assertEquals("Scan cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vision).getResultCode());
    }
}
