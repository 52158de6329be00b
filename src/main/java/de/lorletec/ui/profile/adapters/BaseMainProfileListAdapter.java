package de.lorletec.ui.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fitmitlisa.R;
import de.lorletec.api.model.TitleValue;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.model.user.ProfileDetails;
import de.lorletec.ui.profile.model.ProfileItem;

/**
 * The items of a profile's info pages: each shows its rows (a title and a value) by its page
 * type: the appearance, a text (nutrition, workout), or the description with the booking
 * contact, follower counts and sports. Rows without a value are left out, except, in viewMode 0
 * (the own profile), the appearance rows (which the appearance edit fills): those show a dash.
 */
public class BaseMainProfileListAdapter extends RecyclerWrapper.RecyclerAdapter<ProfileItem, BaseMainProfileListAdapter.ItemHolder> {

    /**
     * 0 is the own profile. Any other value hides every empty row.
     */
    public int viewMode;

    public BaseMainProfileListAdapter() {
        super(R.layout.view_profile_info);
    }

    public class ItemHolder extends RecyclerWrapper.RecyclerViewHolderBindable<ProfileItem> {

        private final ViewGroup rows;

        ItemHolder(View itemView) {
            super(itemView);
            rows = itemView.findViewById(R.id.rows);
        }

        @Override
        public void bind(ProfileItem item) {
            // Holders are reused, so the previous item's rows must go first.
            rows.removeAllViews();
            Context c = itemView.getContext();
            switch (item.type) {
                case MODE_APPEARANCE:
                    // A missing profile or appearance still gives an empty ProfileDetails. The own
                    // profile then shows all appearance rows with dashes.
                    ProfileDetails a = item.profile == null ? null : item.profile.appearance_data;
                    if (a == null) {
                        a = new ProfileDetails();
                    }
                    addRow(R.string.influencer_eye_color, title(c, a.eye_color));
                    // 0 or less counts as unknown. For example, 178 shows "178 cm", while 0 gives
                    // no row (a dash in viewMode 0).
                    addRow(R.string.influencer_height, a.height > 0 ? a.height + " cm" : null);
                    addRow(R.string.influencer_hair_color, title(c, a.hair_color));
                    addRow(R.string.influencer_body_measurements, a.body_measurements);
                    addRow(R.string.influencer_clothing_size, title(c, a.clothing_size));
                    addRow(R.string.influencer_shoe_size, title(c, a.shoe_size));
                    addRow(R.string.influencer_sports, a.sports);
                    addRow(R.string.influencer_language, a.language);
                    addRow(R.string.influencer_tattoos, a.tattoos);
                    addRow(R.string.influencer_piercings, a.piercings);
                    break;
                case MODE_INFO_NUTRITION:
                case MODE_INFO_WORKOUT:
                    // Title 0 shows the text alone. Passing false means an empty text never shows
                    // a dash.
                    addRow(0, item.text, false);
                    break;
                default:
                    addRow(R.string.profile_description, item.text, false);
                    addRow(R.string.influencer_booking_contact, item.bookingContactPerson, false);
                    addRow(R.string.influencer_booking_phone, item.bookingPhone, false);
                    // A null count gives no row, while 0 shows "0".
                    addRow(R.string.profile_fb_count, item.fbCount == null ? null : String.valueOf(item.fbCount), false);
                    addRow(R.string.profile_ig_count, item.igCount == null ? null : String.valueOf(item.igCount), false);
                    addRow(R.string.influencer_sports, item.sports, false);
                    break;
            }
        }

        private String title(Context c, TitleValue value) {
            return value == null ? null : value.getTitle(c);
        }

        private void addRow(int title, String value) {
            addRow(title, value, true);
        }

        /**
         * A row with the title (none for 0) and the value.
         *
         * @param edited whether a profile edit fills the row
         */
        private void addRow(int title, String value, boolean edited) {
            // An empty value is shown only in viewMode 0 for edited rows, as "–". In viewMode 1 an
            // empty eye colour is left out.
            if (Empty.isEmpty(value) && (viewMode != 0 || !edited)) {
                return;
            }
            // The row is not attached on inflation. It is added below.
            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.view_profile_info_row, rows, false);
            TextView titleView = row.findViewById(R.id.title);
            if (title == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) row.findViewById(R.id.value)).setText(Empty.isEmpty(value) ? "–" : value);
            rows.addView(row);
        }
    }
}
