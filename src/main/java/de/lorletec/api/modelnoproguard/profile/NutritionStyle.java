/*
 * Nutrition styles, each with a JSON value string and a string resource for the display title.
 * Gson maps the annotated names to constants. The static helpers convert between value strings,
 * ordinals and localized titles, returning null, 0 or an empty string when nothing matches.
 */
package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.R;
import de.lorletec.api.model.TitleValue;
import de.lorletec.common.utils.Empty;

public enum NutritionStyle implements TitleValue {

    /**
     * Ordinals follow declaration order and are used by getOrdinalByValue and getValueByOrdinal.
     * Reordering these constants changes which style a stored ordinal maps to.
     */
    @SerializedName("varied")
    varied("varied", R.string.C),
    @SerializedName("vegetarian")
    vegetarian("vegetarian", R.string.E),
    @SerializedName("vegan")
    vegan("vegan", R.string.D),
    @SerializedName("paleo")
    paleo("paleo", R.string.t),

    @SerializedName("low_carb")
    low_carb("low_carb", R.string.m),

    @SerializedName("raw_food")
    raw_food("raw_food", R.string.u);

    public String value;
    public int titleResId;

    NutritionStyle(String value, int titleResId) {
        this.value = value;
        this.titleResId = titleResId;
    }

    public static NutritionStyle getByValue(final String value) {
        if (Empty.isEmptyString(value)) {
            return null;
        }
        for (NutritionStyle r : values()) {
            if (r.value.equals(value)) {
                return r;
            }
        }
        return null;
    }

    /**
     * An empty or unknown value returns 0, which is also the ordinal of varied, so callers cannot
     * tell those cases apart.
     */
    public static int getOrdinalByValue(final String value) {
        if (Empty.isEmptyString(value)) {
            return 0;
        }
        for (NutritionStyle r : values()) {
            if (r.value.equals(value)) {
                return r.ordinal();
            }
        }
        return 0;
    }

    public static String getValueByOrdinal(final int ordinal) {
        // Returns null for an ordinal outside 0 to 5.
        for (NutritionStyle r : values()) {
            if (r.ordinal() == ordinal) {
                return r.value;
            }
        }
        return null;
    }

    /**
     * @param teamTitle constant name of a {@link NutritionStyle}
     * @return localized title of that constant, or an empty string if none matches
     */
    public static String getTitle(Context context, String teamTitle) {
        // Looks up by Java constant name through valueOf, not by the value field; the two happen
        // to be spelled alike. A null or unknown name throws, and the catch turns that into an
        // empty string.
        try {
            return valueOf(teamTitle).getTitle(context);
        } catch (Throwable t) {
            return "";
        }
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(titleResId);
    }

    @Override
    public int getValue() {
        // Returns the title resource id, not the value string.
        return titleResId;
    }

}
