/*
 * Base class for server models that Gson parses and that Android components pass to each other as
 * Parcelables. It holds the id, project, type, creation and update dates, and social counters and
 * rating state. Identity is by id, so two instances parsed separately for the same record compare
 * equal and hash alike. Subclasses call writeToParcel here before writing their own fields, and
 * read their fields after this class's Parcel constructor, so both sides must keep the same field
 * order. Static helpers wrap plain image URL strings into MediaContainer objects.
 */
package de.lorletec.core.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.Rating;
import de.lorletec.core.model.RatingDetailed;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseModel implements Parcelable {

    @SerializedName("_id")
    protected String id;
    protected String project;
    protected Date created;
    protected Date updated;
    protected String type;

    /**
     * Boxed so that a count the server leaves out stays null; getLikeCount maps null to 0, and
     * getLikeCountNullable returns the raw value.
     */
    @SerializedName("act_lke_count")
    private Integer likeCount;
    private boolean isLiked;
    private boolean isRated;
    private boolean isShared;
    @SerializedName("act_share_count")
    private int shareCount;
    @SerializedName("act_cmn_count")
    private int commentCount;
    @SerializedName("act_rte_stat")
    public Rating rating;
    @SerializedName("act_rte_detailed")
    public RatingDetailed ratingDetailed;
    public boolean isSaved;
    public Object source_object;

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isRated() {
        return isRated;
    }

    public void setRated(boolean isRated) {
        this.isRated = isRated;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public int getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    public Integer getLikeCountNullable() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRateCount() {
        // The rating's count is cast to int, and without a rating the result is 0.
        return rating == null ? 0 : (int)rating.getCount();
    }

    public float getRatingAverage() {
        return rating == null ? 0 : rating.getAverage();
    }

    /**
     * When no rating is set this returns a new empty Rating so callers can skip the null check;
     * that object is not stored, so changes to it do not reach this model.
     */
    public Rating getSafeRating() {
        return rating == null ? new Rating() : rating;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id; a model without an id is equal only to itself.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseModel)) {
            return false;
        }
        String myId = getId();
        return myId != null && myId.equals(((BaseModel)o).getId());
    }

    @Override
    public int hashCode() {
        String myId = getId();
        // Falls back to the identity hash when there is no id, which matches equals: a model
        // without an id only accepts itself as equal.
        return myId == null ? System.identityHashCode(this) : myId.hashCode();
    }

    /**
     * Returns null for an empty image string; otherwise it returns a container holding only the
     * main image.
     */
    public static MediaContainer getMedia(String image) {
        if (!Empty.isEmptyString(image)) {
            Media m = new Media();
            m.setImageUrl(image);
            return new MediaContainer(m, null, null);
        }
        return null;
    }

    /**
     * Each argument is optional, and an empty string leaves its slot null. With all three empty
     * this still returns a container, just with no images. The responsive and owl images each
     * become a one-element list.
     */
    public static MediaContainer getMedia(String image, String imageResponsive, String imageOwl) {
        Media m = null;
        if (!Empty.isEmptyString(image)) {
            m = new Media();
            m.setImageUrl(image);
        }
        List<Media> imageResponsiveList = null;
        if (!Empty.isEmptyString(imageResponsive)) {
            imageResponsiveList = new ArrayList<>(1);
            Media responsive = new Media();
            responsive.setImageUrl(imageResponsive);
            imageResponsiveList.add(responsive);
        }
        List<Media> imageOwlMedia = null;
        if (!Empty.isEmptyString(imageOwl)) {
            imageOwlMedia = new ArrayList<>(1);
            Media owl = new Media();
            owl.setImageUrl(imageOwl);
            imageOwlMedia.add(owl);
        }
        return new MediaContainer(m, imageResponsiveList, imageOwlMedia);
    }

    public static void setMedia(Poi poi, String image, String imageResponsive, String imageOwl) {
        poi.setMedia(getMedia(image, imageResponsive, imageOwl));
    }

    private Float userRating;

    public Float getUserRating() {
        // An unset user rating reads as 0, so callers get a number rather than null.
        if (userRating == null) {
            return 0F;
        }
        return userRating;
    }

    public void setUserRating(Float userRating) {
        this.userRating = userRating;
    }

    public BaseModel() {
    }

    /**
     * Picks the later of created and updated. For example, created at 1000 ms and updated at 2000
     * ms gives updated, and equal times give created. If created is missing, updated is returned
     * as it is, so two missing dates give null.
     */
    public Date getLatestDate() {
        if (created == null) {
            return updated;
        }
        if (updated != null && updated.after(created)) {
            return updated;
        }
        return created;
    }

    /*
    ==== PARCELABLE ====
     */


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.project);
        // -1 marks a missing date, and the Parcel constructor turns it back into null.
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
        dest.writeLong(this.updated != null ? this.updated.getTime() : -1);
        dest.writeString(this.type);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShared ? (byte) 1 : (byte) 0);
        // A null like count is written as 0, so after a round trip getLikeCountNullable returns 0
        // rather than null.
        dest.writeInt(this.likeCount == null ? 0 : likeCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.commentCount);
        dest.writeParcelable(this.rating, flags);
        // writeValue keeps the null case of the boxed user rating, which readValue restores.
        dest.writeValue(this.userRating);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and subclass constructors call
     * this first. ratingDetailed, isSaved and source_object are not written, so they keep their
     * defaults.
     */
    protected BaseModel(Parcel in) {
        this.id = in.readString();
        this.project = in.readString();
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
        long tmpUpdated = in.readLong();
        this.updated = tmpUpdated == -1 ? null : new Date(tmpUpdated);
        this.type = in.readString();
        this.isLiked = in.readByte() != 0;
        this.isRated = in.readByte() != 0;
        this.isShared = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.shareCount = in.readInt();
        this.commentCount = in.readInt();
        this.rating = in.readParcelable(Rating.class.getClassLoader());
        this.userRating = (Float) in.readValue(Float.class.getClassLoader());
    }


}
