package de.brisarex;

import java.util.List;

public final class TagsCallbackHelper {

    /**
     * Hands the tags found for the query to the callback (none without a callback).
     */
    public static void deliverTags(final TagsAutocompleteManager.TagsCallback callback,
                                          final List result, final String query) {
        if (callback != null) callback.onFilter(result, query);
    }
}
