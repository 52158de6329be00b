/*
 * Edits the booking phone and contact person of profile.details as two rows: phone through a phone
 * line, contact through a text line. Both rows are edited inline by focusing their field, and
 * typed text is written into profile.details as entered.
 */
package de.lorletec.ui.profile.edit.influencer;

import android.content.Context;
import android.view.View;

import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.edit.BasicEditListAdapter;
import de.lorletec.ui.profile.model.EditProfileListItem;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.util.ArrayList;

public class InfluencerBookingAdapter extends BasicEditListAdapter {

    public InfluencerBookingAdapter(Context context, Configuration config, Prefs prefs, UserProfile profile) {
        super(context, config, prefs, profile);
    }



    @Override
    protected void buildItems(Context context) {
        this.items = new ArrayList<>();
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_booking_phone));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_booking_contact));
    }

    @Override
    protected boolean bindListHolder(BasicListViewHolder holder, EditProfileListItem li, int position) {
        // Base binding first; the switch then sets the value for the two known rows.
        super.bindListHolder(holder, li, position);

        switch (li.type) {
            case influencer_booking_phone:
                bindPhoneLine(profile.details.booking_phone, holder);
                break;
            case influencer_booking_contact:
                bindTextLine(profile.details.booking_contact_person, holder);
                break;
            default:
                // Only reached for a type that buildItems does not add.
                bindDefault(holder, false);
                break;
        }

        return true;
    }

    @Override
    protected void openEditor(EditProfileListItem li, int position, View fragmentRootView, BasicListViewHolder holder) {
        // Neither row has a picker, so every row opens its inline field.
        holder.valueEditable.requestFocusFromTouch();
    }

    @Override
    protected void onValueChanged(BasicListViewHolder holder, EditProfileListItem li, String newValue) {
        super.onValueChanged(holder, li, newValue);

        switch (li.type) {
            case influencer_booking_phone:
                // Stored exactly as typed, an empty string included.
                profile.details.booking_phone = newValue;
                break;
            case influencer_booking_contact:
                profile.details.booking_contact_person = newValue;
                break;
        }
    }


}
