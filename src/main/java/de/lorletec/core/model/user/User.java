/*
 * Holds a sign-in account as parsed from JSON (the id from "_id", the shop from its snake_case
 * keys) and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: the four strings and the confirmed byte, then the shop id,
 * then the multi-shop byte only when that id was present.
 */
package de.lorletec.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-in account; profile is the id of its profile, shop the shop it owns (if any).
 */
public class User implements Parcelable {

    @SerializedName("_id")
    public String id;
    public String username;
    public String email;
    public String profile;
    public boolean confirmed;
    public Shop shop;

    public User() {
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isShopOwner() {
        // A Shop object alone is not enough; its id must also be non-null and non-empty.
        return shop != null && shop.shopId != null && !shop.shopId.isEmpty();
    }

    protected User(Parcel in) {
        id = in.readString();
        username = in.readString();
        email = in.readString();
        profile = in.readString();
        confirmed = in.readByte() != 0;
        // Null means the writer had no shop with an id, so no multi-shop byte follows and shop
        // stays null.
        String shopId = in.readString();
        if (shopId != null) {
            shop = new Shop();
            shop.shopId = shopId;
            shop.multiShop = in.readByte() != 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(profile);
        dest.writeByte(confirmed ? (byte) 1 : (byte) 0);
        // A shop whose id is null is written like no shop at all, so it comes back as a null shop.
        dest.writeString(shop == null ? null : shop.shopId);
        // Written under the same non-null-id condition the reader tests, so both sides consume the
        // same bytes.
        if (shop != null && shop.shopId != null) {
            dest.writeByte(shop.multiShop ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The shop an account owns; a multi-shop sells in several projects.
     */
    public static class Shop {
        @SerializedName("shop_id")
        public String shopId;
        @SerializedName("multi_shop")
        public boolean multiShop;

        public boolean isMultiShop() {
            return multiShop;
        }
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
