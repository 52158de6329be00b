/*
 * Describes one day's opening times as up to two time ranges held as strings, plus day-of-week and
 * day-type numbers. createFromRanges merges parsed range objects into one, toString prints
 * whichever ranges are present, and the class travels through an Android Parcel.
 */
package de.lorletec.api.modelnoproguard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.common.utils.Empty;

public class OpenHours implements Parcelable {

	@SerializedName("start")
	public String start;
	@SerializedName("stop")
	public String stop;

	public int dayOfWeek;
	public int dayType;
	public String secondStart;
	public String secondStop;

	public OpenHours() {

	}

	/**
	 * Returns null for a null or empty array, or when no range has a start. Otherwise the first
	 * range fills start/stop and a second, if given, fills the second pair; entries past index 1
	 * are ignored. E.g. [{null,null},{09:00,12:00}] yields start null and second range 09:00 to
	 * 12:00.
	 */
	public static OpenHours createFromRanges(int dayOfWeek, OpenHours[] ranges, int dayType) {
		if (Empty.isEmptyArray(ranges)) {
			return null;
		}
		if (ranges.length > 1) {
			if (ranges[0].start == null && ranges[1].start == null) {
				return null;
			}
		} else if (ranges[0].start == null) {
			return null;
		}
		OpenHours result = new OpenHours();
		result.dayOfWeek = dayOfWeek;
		result.dayType = dayType;
		result.setStart(ranges[0].start);
		result.setStop(ranges[0].stop);
		if (ranges.length > 1) {
			result.secondStart = ranges[1].start;
			result.secondStop = ranges[1].stop;
		}
		return result;
	}

	public String getStart() {
		return start;
	}

	public String getStop() {
		return stop;
	}

	public void setStart(final String start) {
		this.start = start;
	}

	public void setStop(final String stop) {
		this.stop = stop;
	}

	@Override
	public String toString() {
		// A missing first start with a second range present prints only the second range, the case
		// createFromRanges produces when the first range is empty; with neither start set the
		// result is "".
		if (this.secondStart != null) {
			if (this.start == null) {
				return String.format("%s - %s", secondStart, secondStop);
			} else {
				return String.format("%s - %s, %s - %s", start, stop, secondStart, secondStop);
			}
		} else {
			if (this.start != null) {
				return String.format("%s - %s", start, stop);
			}
		}
		return "";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only start and stop go into the parcel, in this order, which the Parcel constructor must
		// read back identically.
		dest.writeString(this.start);
		dest.writeString(this.stop);
	}

	protected OpenHours(Parcel in) {
		this.start = in.readString();
		this.stop = in.readString();
	}

	public static final Parcelable.Creator<OpenHours> CREATOR = new Parcelable.Creator<OpenHours>() {
		@Override
		public OpenHours createFromParcel(Parcel source) {
			return new OpenHours(source);
		}

		@Override
		public OpenHours[] newArray(int size) {
			return new OpenHours[size];
		}
	};
}
