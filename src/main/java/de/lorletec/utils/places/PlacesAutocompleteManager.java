/*
 * Connects an AutoCompleteTextView to Places autocomplete through a PlacesAutocompleteAdapter. The
 * adapter is subclassed to show each prediction as a title and description row. When the user
 * picks a prediction, the listener receives its texts, the field shows the primary or full text
 * and the keyboard closes. If coordinates were requested, the place is then fetched with the same
 * session token and its LatLng is reported. The token is renewed once that fetch completes, and
 * the new one is handed to the adapter so both keep sharing it. release drops the view, adapter,
 * client and context references.
 */
package de.lorletec.utils.places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Encrypt;
import de.lorletec.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class PlacesAutocompleteManager {

    private PlacesClient placesClient;
    private PlacesAutocompleteAdapter adapter;
    private AutoCompleteTextView textView;
    private Context context;
    private List<Place.Field> placeFields;
    private AutocompleteSessionToken sessionToken;
    /**
     * May be null; every call on it is guarded.
     */
    private PlaceAutocomplete listener;
    // fetch the place's LatLng after a selection
    private boolean fetchPlaceDetails;
    /** Shows the primary text (e.g. City) instead of the full text (e.g. City, Country) after a selection */
    public boolean usePrimaryText;

    /**
     * appContext is used only for the one-time Places initialization; context serves the client,
     * the layout inflation and keyboard handling.
     */
    public PlacesAutocompleteManager(Context appContext, Context context, AutoCompleteTextView textView, String initialText, boolean withLatLng, PlaceAutocomplete listener) {
        if (!Places.isInitialized()) {
            // Places is initialized at most once per process, with the key read from a string
            // resource through Encrypt.decryptString.
            Places.initialize(appContext, Encrypt.decryptString(context, R.string.places_api_key));
        }
        this.textView = textView;
        this.context = context;
        this.listener = listener;
        fetchPlaceDetails = withLatLng;

        // Only LAT_LNG is requested, so the fetched Place carries just the coordinates passed to
        // onLatLngResolved.
        placeFields = new ArrayList<>();
        placeFields.add(Place.Field.LAT_LNG);

        // Create a new Places client instance
        placesClient = Places.createClient(context);
        // token shared by the autocomplete queries and the following place fetch
        sessionToken = AutocompleteSessionToken.newInstance();

        if (!Empty.isEmpty(initialText)) {
            textView.setText(initialText);
        }
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is built even without a text view, so setTextView can attach it later.
        adapter = new PlacesAutocompleteAdapter(context, textView, placesClient, sessionToken) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when given one and inflates the item layout otherwise.
                View v = convertView;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(R.layout.activity_community_filter_city_item, null);
                }
                AutocompletePrediction item = getItem(position);

                TextView t = v.findViewById(R.id.title);
                TextView d = v.findViewById(R.id.description);
                // A null style returns plain text without highlight spans.
                t.setText(item.getPrimaryText(null));
                d.setText(item.getSecondaryText(null));

                return v;
            }
        };

        // Stops before setupItemClickListener, which dereferences textView.
        if (textView == null) {
            // no text view to attach the adapter to
            return;
        }
        setupItemClickListener();
    }

    private void setupItemClickListener() {
        textView.setAdapter(adapter);
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener receives the texts before the field's own text is replaced.
                AutocompletePrediction item = (AutocompletePrediction) parent.getItemAtPosition(position);

                String primaryText = item.getPrimaryText(null).toString();
                String secondaryText = item.getSecondaryText(null).toString();
                String fullText = item.getFullText(null).toString();

                if (listener != null) {
                    listener.onPlaceSelected(primaryText, fullText, secondaryText);
                }

                if (usePrimaryText) {
                    // "Berlin, Germany" --> "Berlin"
                    textView.setText(primaryText);
                } else {
                    // "Berlin, Germany" --> "Berlin, Germany"
                    textView.setText(fullText);
                }
                SystemUtils.hideKeyboard(context, textView);

                // The fetch reuses the token of the preceding queries; without fetchPlaceDetails
                // the token is not renewed and later queries keep using it.
                if (fetchPlaceDetails) {
                    String placeId = item.getPlaceId();

                    FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.builder(placeId, placeFields)
                            .setSessionToken(sessionToken)
                            .build();

                    placesClient.fetchPlace(fetchPlaceRequest)
                            .addOnCompleteListener(new OnCompleteListener<FetchPlaceResponse>() {
                                @Override
                                public void onComplete(Task<FetchPlaceResponse> task) {
                                    // On failure the listener receives three empty strings and the
                                    // field is cleared, so the caller can drop the earlier
                                    // selection.
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        Place place = task.getResult().getPlace();

                                        if (listener != null) {
                                            listener.onLatLngResolved(place.getLatLng());
                                        }

                                    } else {
                                        if (listener != null) {
                                            listener.onPlaceSelected("", "", "");
                                        }
                                        if (textView != null) {
                                            textView.setText("");
                                        }
                                    }
                                    // get a new token for the following search
                                    sessionToken = AutocompleteSessionToken.newInstance();
                                    // Null after release; the new token is still stored in the
                                    // field.
                                    if (adapter != null) {
                                        adapter.setSessionToken(sessionToken);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Drops references to the view and context; a fetch still running skips the cleared
     * textView and adapter.
     */
    public void release() {
        adapter = null;
        textView = null;
        placesClient = null;
        context = null;
    }

    /**
     * Binds the adapter created in the constructor and a new click listener to the given view,
     * replacing the earlier binding.
     */
    public void setTextView(final AppCompatAutoCompleteTextView textView) {
        this.textView = textView;
        setupItemClickListener();
    }


    /**
     * onPlaceSelected is also called with empty strings when the coordinate fetch fails;
     * onLatLngResolved fires only when coordinates were requested and the fetch succeeded.
     */
    public interface PlaceAutocomplete {
        /**
         * Callback which gives the basic text data of the selected place.
         */
        void onPlaceSelected(String primary, String full, String secondary);

        /** Optional callback if lat+lng/LatLng was requested */
        void onLatLngResolved(LatLng latLng);
    }
}
