package de.lorletec.utils.fit;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Receives the progress of a Google Fit load; onLoadStart and onSourcesLoaded are never called by the
 * loaders shown.
 */
public interface GFitDataLoad {
    void onLoadStart();
    void onSourcesLoaded(HashSet<String> sources);
    void onSessionsLoaded(ArrayList<GFitSession> sessions);
    void onError(String error);
}
