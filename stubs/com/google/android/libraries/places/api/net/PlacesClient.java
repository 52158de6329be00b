// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, served
// only as an AAR); Places.createClient gives one.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
