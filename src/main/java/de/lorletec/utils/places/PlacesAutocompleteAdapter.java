/*
 * Feeds an AutoCompleteTextView's dropdown with Places autocomplete predictions. Each time the
 * field filters, the typed text is sent as a request under the current session token. The answer
 * is awaited on the filter's worker thread, and the adapter's rows are then replaced on the UI
 * thread. Choosing a row puts the prediction's full text into the field. setSessionToken changes
 * the token that later requests carry.
 */
package de.lorletec.utils.places;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The places that Places autocomplete predicts for the text typed into the field, asked for under
 * the current session token.
 */
public class PlacesAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private final PlacesClient placesClient;
    /**
     * Not final: setSessionToken can replace it, and each request built afterwards carries the new
     * token.
     */
    private AutocompleteSessionToken sessionToken;

    public PlacesAutocompleteAdapter(Context context, AutoCompleteTextView textView, PlacesClient placesClient, AutocompleteSessionToken sessionToken) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        this.placesClient = placesClient;
        this.sessionToken = sessionToken;
    }

    public void setSessionToken(AutocompleteSessionToken sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. It reads placesClient and sessionToken at the
        // time it filters.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<AutocompletePrediction> predictions = new ArrayList<>();
                // Null or empty text, or no client, sends no request and leaves the list empty, so
                // publishing it clears the rows shown.
                if (constraint != null && constraint.length() > 0 && placesClient != null) {
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(sessionToken)
                            .setQuery(constraint.toString())
                            .build();
                    try {
                        // this runs on the filter's own thread, so the answer is waited for
                        FindAutocompletePredictionsResponse response = Tasks.await(placesClient.findAutocompletePredictions(request));
                        predictions.addAll(response.getAutocompletePredictions());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                results.values = predictions;
                results.count = predictions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Notification is switched off so that clear and addAll do not each refresh the
                // view; the single notify below does it once with the full list.
                setNotifyOnChange(false);
                clear();
                addAll((List<AutocompletePrediction>) results.values);
                // With rows, notifyDataSetChanged refreshes the list. With none,
                // notifyDataSetInvalidated tells observers the data is no longer valid.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Passing null to getFullText gives the prediction's full text without style
                // spans. Anything that is not a prediction is left to the default conversion.
                return resultValue instanceof AutocompletePrediction
                        ? ((AutocompletePrediction) resultValue).getFullText(null) : super.convertResultToString(resultValue);
            }
        };
    }
}
