package de.brisarex;

import java.util.List;

public final class TagsCallbackHelper {

    /**
     * The body is empty, so callbacks passed here are never invoked.
     */
    public static void deliverTags(final TagsAutocompleteManager.TagsCallback callback,
                                          final List result, final String query) {

    }
}
