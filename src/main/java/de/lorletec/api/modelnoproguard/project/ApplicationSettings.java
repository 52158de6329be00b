package de.lorletec.api.modelnoproguard.project;

import java.util.List;

/**
 * A project's app configuration (branding): logo, colors, legal texts, the default studios and
 * the label of the booking button.
 */
public class ApplicationSettings {
    /**
     * The logo's URL; a relative one is on the backend's host.
     */
    public String logo;
    public String primaryColor;
    public String accentColor;
    public String secondaryColor;
    public String privacyText;
    public String imprintText;
    /**
     * A list of POI ids; null when the backend sends none.
     */
    public List<String> defaultPoiIds;
    public String bookButtonLabel;
    /**
     * The app's options: which offers the home shows.
     */
    public Options options;

    public static class Options {
        /**
         * Both are false when options arrives without them; a null options needs its own check.
         */
        public boolean trialTrainingEnabled;
        public boolean bringFriendEnabled;
    }
}
