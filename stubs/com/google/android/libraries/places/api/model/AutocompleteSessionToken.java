// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Google Places
// SDK, served only as an AAR): groups the queries of one search with the place fetched after it.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {

    private final String id = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return id;
    }
}
