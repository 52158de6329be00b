package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.R;
import de.lorletec.api.model.TitleValue;
import de.lorletec.common.utils.Empty;

public enum Salutation implements TitleValue {

    @SerializedName("mr")
    mr(R.string.o),
    @SerializedName("mrs")
    mrs(R.string.p);

    public int titleResId;

    Salutation(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * -1 is treated as "no salutation" and maps to "-"; an unknown resource id gives "".
     */
    public static String getValueByTitle(final int titleResId) {
        if (titleResId == -1) {
            return "-";
        }
        for (Salutation r : values()) {
            if (r.titleResId == titleResId) {
                return r.name();
            }
        }
        return "";
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(titleResId);
    }

    @Override
    public int getValue() {
        return titleResId;
    }

    /**
     * @param name what to search for, take a look at {@link Salutation}
     * @return title of the matching {@link Salutation}, <i>name</i> if none matches, or <i>-</i> if name is empty
     */
    public static String getTitle(Context context, String name) {
        if (Empty.isEmptyString(name)) {
            return "-";
        }
        for(Salutation s : values()) {
            if(s.name().equals(name)) {
                return s.getTitle(context);
            }
        }
        // Unknown names are returned unchanged so that raw server values still show.
        return name;
    }

}
