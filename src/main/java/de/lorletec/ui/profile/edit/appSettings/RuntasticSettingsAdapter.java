/*
 * Shows four on/off switches (duration, distance, pace, calories) whose state is kept in Prefs
 * under each list type's enum name, and keeps pace consistent with duration and distance. Binding
 * reads the stored flag into the item and the switch. Toggling writes the flag back, then corrects
 * the dependent rows, writing their prefs too and notifying each changed row so it redraws. The
 * owning fragment reads the same four keys to decide what to send.
 */
package de.lorletec.ui.profile.edit.appSettings;

import android.content.Context;

import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.edit.BasicEditListAdapter;
import de.lorletec.ui.profile.model.EditProfileListItem;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.util.ArrayList;

public class RuntasticSettingsAdapter extends BasicEditListAdapter {

    public RuntasticSettingsAdapter(Context context, Configuration config, Prefs prefs, UserProfile profile) {
        super(context, config, prefs, profile);
        showSwitches = true;
    }

    @Override
    protected void buildItems(Context context) {
        // The insertion order is the row order on screen; onItemToggled finds dependent rows by
        // type, not by position.
        this.items = new ArrayList<>();
        items.add(new EditProfileListItem(EditProfileListTypes.settings_runtastics_duration));
        items.add(new EditProfileListItem(EditProfileListTypes.settings_runtastics_distance));
        items.add(new EditProfileListItem(EditProfileListTypes.settings_runtastics_pace));
        items.add(new EditProfileListItem(EditProfileListTypes.settings_runtastics_calories));
    }

    @Override
    protected void bindSwitchLine(SwitchLineHolder holder, EditProfileListItem li, int position) {
        // The key is the enum name, the same one the fragment reads; caching it in li.enabled lets
        // onItemToggled test other rows without reading prefs again.
        boolean enabled = prefs.getBool(li.type.name());
        li.enabled = enabled;
        holder.setSwitch(enabled, li);
    }

    @Override
    protected void onItemToggled(EditProfileListItem li, boolean enabled) {
        li.enabled = enabled;
        // The toggled value is stored before dependents are adjusted, so all four prefs agree once
        // this method returns.
        prefs.putBoolean(li.type.name(), enabled);

        // Example: pace switched on while duration is off and distance on sets
        // makeDurationAndDistanceCorrect, and the loop turns only duration on. Switching distance
        // off sets makePaceCorrect and turns pace off if it was on. Calories sets neither flag, so
        // the loop changes nothing.
        boolean makeDurationAndDistanceCorrect = false;
        boolean makePaceCorrect = false;
        switch (li.type) {
            // pace needs both duration and distance
            // -> if user switches pace on, switch duration and distance on too
            // -> if user switches duration or distance off, switch pace off too
            case settings_runtastics_pace:
                makeDurationAndDistanceCorrect = enabled;
                break;
            case settings_runtastics_duration:
            case settings_runtastics_distance:
                makePaceCorrect = !enabled;
                break;
        }

        // adjust the dependent switches
        for (int nIdx = 0; nIdx < items.size(); ++nIdx) {
            EditProfileListItem other = items.get(nIdx);
            // The toggled row itself is skipped; its state was already written above.
            if (other.type != li.type) {
                if (makeDurationAndDistanceCorrect && !other.enabled &&
                        (other.type == EditProfileListTypes.settings_runtastics_duration ||
                         other.type == EditProfileListTypes.settings_runtastics_distance)) {
                    prefs.putBoolean(other.type.name(), true);
                    other.enabled = true;
                    // Rebinding this row runs bindSwitchLine, which rereads the pref just written.
                    notifyItemChanged(nIdx);
                }
                else if (makePaceCorrect && other.enabled && other.type == EditProfileListTypes.settings_runtastics_pace) {
                    prefs.putBoolean(other.type.name(), false);
                    other.enabled = false;
                    notifyItemChanged(nIdx);
                }
            }
        }

        tracker.track(null, 0, null, null);
    }
}
