/*
 * Each time the page is selected, fills a one-item list with profile information picked by page
 * type. Depending on the type this is the appearance data, the nutrition or workout text, or the
 * description. With the description, influencers also get booking contact and social counts, while
 * others get their sports. The own profile's appearance data is reloaded first so the item
 * reflects stored changes.
 */
package de.lorletec.ui.profile.pages;

import de.lorletec.core.model.user.Profile;
import de.lorletec.ui.community.Profession;
import de.lorletec.ui.profile.adapters.BaseMainProfileListAdapter;
import de.lorletec.ui.profile.model.ProfileItem;

import java.util.ArrayList;

public class ProfilePagesFragmentInfo extends ProfilePagesFragmentBase {

    @Override
    protected void onPageSelected(int index) {

        // Nothing can be shown until the base page has created the list wrapper.
        if (listWrapper == null) {
            return;
        }

        ArrayList<ProfileItem> items = new ArrayList<>();
        ProfileItem item = new ProfileItem(pageType);

        // reload the appearance data of the own profile
        if (isOwnProfile) {
            userProfile.appearanceData.load();
        }

        switch (pageType) {
            case MODE_APPEARANCE:

                item.profile = new Profile();
                item.profile.appearance_data = userProfile.appearanceData.toAppearance();
                break;

            case MODE_INFO_NUTRITION:

                item.text = userProfile.profileData.nutritionStr;
                break;

            case MODE_INFO_WORKOUT:

                item.text = userProfile.profileData.workoutStr;
                break;

            default:

                // Influencers get booking contact, phone and the fb and ig counts; everyone else
                // gets the description with sports.
                if (userProfile.profileData.profession == Profession.influencer) {

                    item.text = userProfile.profileData.description;
                    item.bookingContactPerson = userProfile.details.booking_contact_person;
                    item.bookingPhone = userProfile.details.booking_phone;
                    item.fbCount = userProfile.appearanceData.fb_count;
                    item.igCount = userProfile.appearanceData.ig_count;
                } else {
                    item.text = userProfile.profileData.description;
                    item.sports = userProfile.appearanceData.sports;
                }

                break;
        }

        // The list always holds exactly this one item. The adapter's viewMode is copied from the
        // page before setItems so the item renders in the current mode.
        items.add(item);

        ((BaseMainProfileListAdapter) listWrapper.adapter).viewMode = viewMode;

        // update list
        listWrapper.setItems(items);
    }

    @Override
    protected boolean isContentPage() {
        return true;
    }

    @Override
    protected boolean hasRecyclerView() {
        return true;
    }
}
