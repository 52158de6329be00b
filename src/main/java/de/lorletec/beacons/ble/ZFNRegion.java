package de.lorletec.beacons.ble;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Venue;

import de.lorletec.common.utils.Empty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * Used to populate  {@link Region} with extra data
 */
public class ZFNRegion extends Region {


    /**
     * Rebuilds regions from a parcel; the read order must match writeToParcel exactly.
     */
    public static final Creator<ZFNRegion> CREATOR = new Creator<ZFNRegion>() {
        @Override
        public ZFNRegion createFromParcel(Parcel in) {
            return new ZFNRegion(in);
        }

        @Override
        public ZFNRegion[] newArray(int size) {
            return new ZFNRegion[size];
        }
    };

    /**
     * UUID of the venue
     */
    public String venueUUID;

    /**
     * Description of the venue, or the device alias if one is set
     */
    public String message;

    /**
     * Title of the venue
     */
    public String venueTitle;

    /**
     * Is it allowed to send API notifications for this beacon?
     */
    public boolean sendAPINotifications;

    /**
     * Flag if we should open the workout when clicked
     */
    public boolean openWorkoutOnClick;

    public boolean openShopOnClick;

    /**
     * @return Set of {@link ZFNRegion} as a List of {@link Region}
     */
    public static ArrayList<Region> toRegionList(HashSet<ZFNRegion> set) {
        ArrayList<Region> list = new ArrayList<>(set.size());
        list.addAll(set);
        return list;
    }

    /**
     * Finds the {@link ZFNRegion} from a set that has the same unique id as the given {@link Region}.
     *
     * @param set    must contain {@link ZFNRegion}
     * @return null or matching
     */
    @Nullable
    public static ZFNRegion findMatching(HashSet<ZFNRegion> set, Region region) {
        if (Empty.collection(set) || region == null) return null;
        String uniqueID = region.getUniqueId();
        for (ZFNRegion reg : set) {
            // Matches on the unique id only, so regions with different identifiers but the same id
            // count as equal here.
            if (reg.mUniqueId.equals(uniqueID)) {
                return reg;
            }
        }
        return null;
    }

    public ZFNRegion(Device device){
        // The unique id comes from the device, and the identifiers are filled in below rather than
        // passed to super.
        super(device.getUniqueId(), (String) null);
        String sp = device.getSecureProximity().toString();
        Config config = device.getConfig();
        // The identifier order is fixed: proximity first, then major, then minor.
        mIdentifiers.add(Identifier.parse(sp));
        if(config != null) {
            mIdentifiers.add(Identifier.fromInt(config.getMajor()));
            mIdentifiers.add(Identifier.fromInt(config.getMinor()));
        } else{
            // Adds null placeholders when there is no config, so the identifier list always has
            // three entries.
            mIdentifiers.add(null);
            mIdentifiers.add(null);
        }

        Venue v = device.getVenue();
        if(v!=null){
            venueUUID = v.getId().toString();
            message = v.getDescription();
            venueTitle = v.getName();
        }

        String alias = device.getAlias();
        // A non-empty alias replaces the venue description, so message holds the alias whenever
        // one is set.
        if(!Empty.string(alias)) message = alias;

        List<String> tags = device.getTags();

        // With no tags, all three flags keep their default false value.
        if(Empty.collection(tags)) return;

        // Tags are compared exactly and case-sensitively; unknown tags are ignored and duplicates
        // are harmless.
        for(String s : tags) {

            /*
             Flag for api notifications.
             Only used together with the UUID of the venue
             */
            if (s.equals("welcome")) {
                sendAPINotifications = true;
            }

            /*
            Flag for opening the workout
             */
            if (s.equals("workout")) {
                openWorkoutOnClick = true;
            }

            if (s.equals("shop")) {
                openShopOnClick = true;
            }

        }

    }

    public boolean shouldSendApiNotifications() {
        // only if the flag is set and we have UUID
        return sendAPINotifications && !Empty.string(venueUUID);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means changing both
     * places.
     */
    public ZFNRegion(Parcel in) {
        super(in);
        venueUUID = in.readString();
        message = in.readString();
        venueTitle = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        sendAPINotifications = in.readByte() != 0x00;
        openWorkoutOnClick = in.readByte() != 0x00;
        openShopOnClick = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base region state is written first, because the parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(venueUUID);
        dest.writeString(message);
        dest.writeString(venueTitle);
        dest.writeByte(sendAPINotifications ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(openWorkoutOnClick ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(openShopOnClick ? (byte) 0x01 : (byte) 0x00);
    }
}
