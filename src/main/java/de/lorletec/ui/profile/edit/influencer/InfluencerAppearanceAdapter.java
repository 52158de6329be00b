/*
 * Edits ten appearance fields of profile.details as list rows. Binding chooses the line kind by
 * type: enum lines for eye color, hair color, clothing and shoe size, a number line for height,
 * and text lines for the rest. openEditor shows a picker for the four enum rows, whose callback
 * writes the chosen value straight into profile.details, and focuses the inline field for the
 * others. onValueChanged writes typed text back; for the enum rows it only handles clearing. All
 * changes stay in the in-memory profile, which the fragment passes to its update job.
 */
package de.lorletec.ui.profile.edit.influencer;

import android.content.Context;
import android.view.View;

import de.lorletec.api.model.TitleValue;
import de.lorletec.api.modelnoproguard.profile.ClothSize;
import de.lorletec.api.modelnoproguard.profile.EyeColor;
import de.lorletec.api.modelnoproguard.profile.HairColor;
import de.lorletec.api.modelnoproguard.profile.ShoeSizes;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.edit.BasicEditListAdapter;
import de.lorletec.ui.profile.model.EditProfileListItem;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.util.ArrayList;

public class InfluencerAppearanceAdapter extends BasicEditListAdapter {

    public InfluencerAppearanceAdapter(Context context, Configuration config, Prefs prefs, UserProfile profile) {
        super(context, config, prefs, profile);
    }

    @Override
    protected void buildItems(Context context) {
        // Insertion order is row order; the position handed to showPicker refers to this list.
        this.items = new ArrayList<>();
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_eye_color));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_height));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_hair_color));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_body_measurements));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_clothing_size));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_shoe_size));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_sports));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_language));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_tattoos));
        items.add(new EditProfileListItem(EditProfileListTypes.influencer_piercings));
    }

    @Override
    protected boolean bindListHolder(BasicListViewHolder holder, EditProfileListItem li, int position) {
        // The base binding runs first and the switch below then fills in the row-specific value;
        // the method reports true for every row.
        super.bindListHolder(holder, li, position);

        switch (li.type) {
            case influencer_eye_color:
                bindEnumLine(profile.details.eye_color, holder);
                break;
            case influencer_height:
                bindNumberLine(profile.details.height, holder, false);
                break;
            case influencer_hair_color:
                bindEnumLine(profile.details.hair_color, holder);
                break;
            case influencer_body_measurements:
                // The hint shows while the field is empty, giving an example of the expected
                // format.
                holder.valueEditable.setHint("E.g. 90/60/90");
                bindTextLine(profile.details.body_measurements, holder);
                break;
            case influencer_clothing_size:
                bindEnumLine(profile.details.clothing_size, holder);
                break;
            case influencer_shoe_size:
                bindEnumLine(profile.details.shoe_size, holder);
                break;
            case influencer_sports:
                holder.valueEditable.setHint("E.g. Tennis, Football, Hockey");
                bindTextLine(profile.details.sports, holder);
                break;
            case influencer_language:
                bindTextLine(profile.details.language, holder);
                break;
            case influencer_tattoos:
                bindTextLine(profile.details.tattoos, holder);
                break;
            case influencer_piercings:
                bindTextLine(profile.details.piercings, holder);
                break;
            // buildItems adds only the ten types handled above, so this branch only serves a type
            // added there later without a case here.
            default:
                bindDefault(holder, false);
                break;
        }
        return true;
    }

    @Override
    protected void openEditor(EditProfileListItem li, int position, View fragmentRootView, BasicListViewHolder holder) {
        switch (li.type) {
            case influencer_eye_color:
                // The picker is offered every constant of the enum, and the lambda hands the
                // chosen TitleValue to the matching setter.
                showPicker(position, fragmentRootView, EyeColor.values(), titleValue -> setEyeColor(titleValue) );
                break;
            case influencer_hair_color:
                showPicker(position, fragmentRootView, HairColor.values(), titleValue -> setHairColor(titleValue) );
                break;
            case influencer_clothing_size:
                showPicker(position, fragmentRootView, ClothSize.values(), titleValue -> setClothingSize(titleValue) );
                break;
            case influencer_shoe_size:
                showPicker(position, fragmentRootView, ShoeSizes.values(), titleValue -> setShoeSize(titleValue) );
                break;
            default:
                // Text and number rows have no picker; focusing the inline field lets the user
                // type directly.
                holder.valueEditable.requestFocusFromTouch();
                break;
        }
    }

    /**
     * Each setter casts the picked TitleValue to its field's enum; this holds because each picker
     * was given only that enum's values, and any other type would throw ClassCastException.
     */
    private void setEyeColor(TitleValue tv) {
        profile.details.eye_color = (EyeColor) tv;
    }

    private void setHairColor(TitleValue tv) {
        profile.details.hair_color = (HairColor) tv;
    }

    private void setClothingSize(TitleValue tv) {
        profile.details.clothing_size = (ClothSize) tv;
    }

    private void setShoeSize(TitleValue tv) {
        profile.details.shoe_size = (ShoeSizes) tv;
    }

    @Override
    protected void onValueChanged(BasicListViewHolder holder, EditProfileListItem li, String newValue) {
        // The base handling runs before the profile field is updated.
        super.onValueChanged(holder, li, newValue);

        switch (li.type) {
            case influencer_eye_color:
                // For enum rows a non-empty text is ignored, since their value is set by the
                // picker; only an emptied field clears the value to null.
                if (Empty.isEmpty(newValue))
                    profile.details.eye_color = null;
                break;
            case influencer_height:
                // Height is the one numeric field, so the text is parsed rather than stored as a
                // string.
                profile.details.height = Strings.parseNumber(newValue);
                break;
            case influencer_hair_color:
                if (Empty.isEmpty(newValue))
                    profile.details.hair_color = null;
                break;
            case influencer_body_measurements:
                // Text fields are stored verbatim, an empty string included, unlike the enum rows,
                // which become null.
                profile.details.body_measurements = newValue;
                break;
            case influencer_clothing_size:
                if (Empty.isEmpty(newValue))
                    profile.details.clothing_size = null;
                break;
            case influencer_shoe_size:
                if (Empty.isEmpty(newValue))
                    profile.details.shoe_size = null;
                break;
            case influencer_sports:
                profile.details.sports = newValue;
                break;
            case influencer_language:
                profile.details.language = newValue;
                break;
            case influencer_tattoos:
                profile.details.tattoos = newValue;
                break;
            case influencer_piercings:
                profile.details.piercings = newValue;
                break;
        }
   }
}
