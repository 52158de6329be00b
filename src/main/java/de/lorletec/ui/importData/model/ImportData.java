package de.lorletec.ui.importData.model;

import de.lorletec.ui.profile.model.EditProfileListTypes;

/**
 * One kind of data the user may import; its type's name is the pref key of the choice.
 */
public class ImportData {

    public EditProfileListTypes type;
    /**
     * Starts as the choice stored in prefs; each tap on the row flips it.
     */
    public boolean selected;

    public ImportData(EditProfileListTypes type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }
}
