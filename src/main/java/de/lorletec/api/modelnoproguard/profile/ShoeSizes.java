/*
 * EU shoe sizes 36 to 46 as picker entries. Through @SerializedName, Gson reads and writes each
 * one as its number string, e.g. "40" maps to s40.
 */
package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.model.TitleValue;

/**
 * EU shoe sizes; the title is the size.
 */
public enum ShoeSizes implements TitleValue {
    @SerializedName("36") s36(36),
    @SerializedName("37") s37(37),
    @SerializedName("38") s38(38),
    @SerializedName("39") s39(39),
    @SerializedName("40") s40(40),
    @SerializedName("41") s41(41),
    @SerializedName("42") s42(42),
    @SerializedName("43") s43(43),
    @SerializedName("44") s44(44),
    @SerializedName("45") s45(45),
    @SerializedName("46") s46(46);

    public final int size;

    ShoeSizes(int size) {
        this.size = size;
    }

    @Override
    public String getTitle(Context context) {
        return String.valueOf(size);
    }

    @Override
    public int getValue() {
        // The value is the size itself, e.g. s42 gives 42, whereas ClothSize returns its ordinal.
        return size;
    }
}
