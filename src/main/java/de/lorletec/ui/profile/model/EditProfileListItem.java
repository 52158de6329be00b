package de.lorletec.ui.profile.model;

/**
 * One row of a profile edit list; enabled is the state of its switch.
 */
public class EditProfileListItem {

    public final EditProfileListTypes type;
    /**
     * False until set; bindSwitchLine shows it and onItemToggled stores each toggle.
     */
    public boolean enabled;

    public EditProfileListItem(EditProfileListTypes type) {
        this.type = type;
    }
}
