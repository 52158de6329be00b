/*
 * Login account data parsed from JSON and carried between Android components as a Parcelable. Id,
 * name, email and access token are private; only the token and email have setters.
 */
package de.lorletec.api.modelnoproguard.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FacebookData implements Parcelable {

	@SerializedName("id")
    private String id;
	@SerializedName("name")
    private String name;
	@SerializedName("accessToken")
    private String accessToken;
	@SerializedName("email")
	private String email;
	
    public FacebookData(){}
    
    public String getAccessToken() {
		return accessToken;
	} 
    
    public String getEmail() {
    	return email;
	}
    
    public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

    public void setEmail(String email) {
    	this.email = email;
	}
    
    public String getName() {
		return name;
	}

    // parcels
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.accessToken);
    }

    protected FacebookData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.accessToken = in.readString();
    }

    /**
     * Creator the Android Parcelable contract needs to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FacebookData> CREATOR = new Parcelable.Creator<FacebookData>() {
        @Override
        public FacebookData createFromParcel(Parcel source) {
            return new FacebookData(source);
        }

        @Override
        public FacebookData[] newArray(int size) {
            return new FacebookData[size];
        }
    };
}
