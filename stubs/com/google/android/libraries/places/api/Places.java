// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK for Android, an
// outside service, served only as an AAR). The client answers from the places given to addPlace
// (a test or the start fills them in): autocomplete predictions for a typed query and place
// details by id; nothing goes over the network.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Places {

    /** The most predictions one query gets, as the service gives. */
    private static final int MAX_PREDICTIONS = 5;

    private static final List<Place> known = new CopyOnWriteArrayList<>();
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new Client();
    }

    /** Stand-in only: a place the service knows (with id, name, address and position). */
    public static void addPlace(Place place) {
        known.add(place);
    }

    private static final class Client implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> found = new ArrayList<>();
            if (!query.isEmpty()) {
                for (Place p : known) {
                    String full = (p.getName() + ", " + p.getAddress()).toLowerCase(Locale.ROOT);
                    // a word of the place starts with the query
                    if ((full.startsWith(query) || full.contains(" " + query)) && found.size() < MAX_PREDICTIONS) {
                        found.add(new AutocompletePrediction(p.getId(), p.getName(), p.getAddress()));
                    }
                }
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(found));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Place p : known) {
                if (p.getId().equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    Place result = Place.builder()
                            .setId(fields.contains(Place.Field.ID) ? p.getId() : null)
                            .setName(fields.contains(Place.Field.NAME) ? p.getName() : null)
                            .setAddress(fields.contains(Place.Field.ADDRESS) ? p.getAddress() : null)
                            .setLatLng(fields.contains(Place.Field.LAT_LNG) ? p.getLatLng() : null)
                            .build();
                    return Tasks.forResult(FetchPlaceResponse.newInstance(result));
                }
            }
            // A plain Exception here; the real client fails with an ApiException carrying a status
            // code.
            return Tasks.forException(new Exception("NOT_FOUND: " + request.getPlaceId()));
        }
    }
}
