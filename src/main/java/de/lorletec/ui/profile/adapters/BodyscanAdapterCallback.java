package de.lorletec.ui.profile.adapters;

/**
 * The page of the body check and body scan lists: it shows the info a row's info tap asks for.
 */
public interface BodyscanAdapterCallback {

    /**
     * @param title the value's title
     * @param text  its description (may hold HTML)
     * @param extra a line below it (e.g. the standard values), or empty
     */
    void onShowInfo(String title, String text, String extra);
}
