/*
 * Drives PlacesAutocompleteManager on a real AutoCompleteTextView inside a Robolectric activity.
 * Places are added first, text is typed, and the test polls until the field's adapter holds the
 * expected rows. A row is then clicked through the drop-down popup, while the manager's two
 * callbacks record into plain lists that the assertions read. The second test releases the manager
 * between the click and the arrival of the coordinates, then waits for the coordinate callback.
 */
package de.lorletec.utils.places;

import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import de.lorletec.LorleTecAppForTests;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Places autocomplete on a text field: typed text offers the places the service knows, and a pick
 * yields the place's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class PlacesAutocompleteManagerTest {

    private static void place(String id, String name, String address, double lat, double lng) {
        Places.addPlace(Place.builder().setId(id).setName(name).setAddress(address).setLatLng(new LatLng(lat, lng)).build());
    }

    @Test
    public void typedTextOffersMatchingPlacesAndAPickYieldsItsCoordinates() throws Exception {
        // Hamburg contains no "ber", so typing that text should leave Berlin and Bern, the adapter
        // count of 2 that is waited for below.
        place("pl-berlin", "Berlin", "Germany", 52.52, 13.405);
        place("pl-bern", "Bern", "Switzerland", 46.948, 7.447);
        place("pl-hamburg", "Hamburg", "Germany", 53.551, 9.994);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        activity.setContentView(field);
        List<String> selected = new ArrayList<>();
        List<LatLng> resolved = new ArrayList<>();
        // The callback only records what it is handed, so the assertions can check selection and
        // coordinates separately and in the order they arrive.
        new PlacesAutocompleteManager(activity.getApplicationContext(), activity, field, null, true,
                new PlacesAutocompleteManager.PlaceAutocomplete() {
                    @Override
                    public void onPlaceSelected(String primary, String full, String secondary) {
                        selected.add(full);
                    }

                    @Override
                    public void onLatLngResolved(LatLng latLng) {
                        resolved.add(latLng);
                    }
                });
        // Idling the main looper after the focus change runs whatever that change posted before
        // any text is set.
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        field.setText("ber");
        // Suggestions arrive asynchronously, so the test polls the adapter count rather than
        // reading it at once.
        waitFor(() -> field.getAdapter().getCount() == 2);
        // Index 1 being Bern means Berlin comes first; the expected full text is the name, ", "
        // and the address.
        assertEquals("Bern, Switzerland", ((PlacesAutocompleteAdapter) field.getAdapter()).getItem(1).getFullText(null).toString());

        pick(field, 1);
        assertEquals("Bern, Switzerland", selected.get(0));
        // The field's text is replaced by the picked row's full text rather than left at "ber".
        assertEquals("Bern, Switzerland", field.getText().toString());
        // Coordinates come through a separate asynchronous step after the selection callback, so
        // they are waited for on their own.
        waitFor(() -> !resolved.isEmpty());
        // A tolerance of 1e-9 demands the stored coordinates unchanged, e.g. 46.948 exactly, not a
        // rounded value.
        assertEquals(46.948, resolved.get(0).latitude, 1e-9);
        assertEquals(7.447, resolved.get(0).longitude, 1e-9);
    }

    @Test
    public void pickedPlaceWhoseScreenClosesBeforeItsCoordinatesArriveDoesNotCrash() throws Exception {
        place("pl-munich", "Munich", "Germany", 48.137, 11.575);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        activity.setContentView(field);
        List<LatLng> resolved = new ArrayList<>();
        PlacesAutocompleteManager manager = new PlacesAutocompleteManager(activity.getApplicationContext(), activity,
                field, null, true, new PlacesAutocompleteManager.PlaceAutocomplete() {
                    @Override
                    public void onPlaceSelected(String primary, String full, String secondary) {
                    }

                    @Override
                    public void onLatLngResolved(LatLng latLng) {
                        resolved.add(latLng);
                    }
                });
        field.requestFocus();
        field.setText("mun");
        // "mun" matches only Munich, so a single row at index 0 is expected.
        waitFor(() -> field.getAdapter().getCount() == 1);
        pick(field, 0);
        // the screen closes while the coordinates are fetched
        manager.release();
        // The fetch started by the pick must still report after release; an exception thrown on
        // the way would fail this test.
        waitFor(() -> !resolved.isEmpty());
    }

    /**
     * Taps the row of the field's list; Robolectric's windows count as not visible, so the list is
     * opened and laid out here.
     */
    private static void pick(AutoCompleteTextView field, int index) {
        // showDropDown creates the popup, which getLatestListPopupWindow then returns.
        field.showDropDown();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // An EXACTLY spec of 600 on both axes gives the list a real size, so measure and layout
        // create row views; ListPopupWindow's performItemClick clicks the child view at the index,
        // which has to exist.
        int size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        popup.getListView().measure(size, size);
        popup.getListView().layout(0, 0, 600, 600);
        popup.performItemClick(index);
    }
}
