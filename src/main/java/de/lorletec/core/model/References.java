/*
 * Holds the objects a server model refers to (owner, target, category, poi, conversation, members,
 * services and others) as Gson fills them from JSON, where @SerializedName gives the JSON key and
 * unannotated fields use their own names. It can also be passed between Android components.
 * writeToParcel writes a fixed subset of fields, the Parcel constructor reads them back in exactly
 * that order, and CREATOR is the hook Android calls to rebuild an instance. Most fields are
 * reached through getters and setters, and a few public ones are read directly.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.profile.MembershipPlan;
import de.lorletec.api.modelnoproguard.profile.ProfileMembership;
import de.lorletec.api.modelnoproguard.profile.VacationProfileModel;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.modelnoproguard.project.SubProject;
import de.lorletec.api.modelnoproguard.routine.Routine;
import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.gyms.Service;
import de.lorletec.core.model.user.Favorites;
import de.lorletec.core.model.user.MemberGroup;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.User;
import de.lorletec.core.model.useractivity.UserActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class References implements Parcelable, Serializable {

    /**
     * Sent through the Parcel with writeSerializable rather than as Parcelables, so it is written
     * with Java serialization.
     */
    @SerializedName("participants")
    public ArrayList<VacationProfileModel> participants;

    @SerializedName("favorites_pois")
    public ArrayList<Poi> favoritesPois;

    /**
     * Fields from here to member_groups (but routine and the sub projects) and favoritesPois are
     * never written to the Parcel, so they come back null after unparcelling.
     */
    public BaseModel target_parent;
    public Poi target_course_poi_id;
    public Course target_course;
    public List<CustomTag> relations_activity_tags;
    public ProjectDataModel project;
    public ProfileMembership membership;
    public MembershipPlan membership_membership_plan;
    @SerializedName("routine")
    public Routine routine;
    @SerializedName("sub_project")
    public SubProject subProject;

    @SerializedName("sub_sub_project")
    public SubProject subSubProject;


    public List<MemberGroup> member_groups;

    private Profile owner;
    private BaseModel target;
    @SerializedName("relations")
    private RelationsObjects relationsObjects;
    private Category category;
    @SerializedName("manager_profile")
    private Profile managerProfile;
    private Poi poi;
    private Conversation conversation;
    @SerializedName("last_message")
    private UserActivity lastMessage;
    private ArrayList<Profile> members;
    private Favorites favorites;
    private User user;
    private Profile profile;
    public List<Service> services;
    private Profile opponent;

    public References() {
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Null-safe shortcut: gives null when no category is set instead of throwing.
     */
    public String getCategoryRefId() {
        return category == null ? null : category.getRefId();
    }

    public Conversation getConversation() {
        return conversation;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public User getUser() {
        return user;
    }

    public Poi getPoi() {
        return poi;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public UserActivity getLastMessage() {
        return lastMessage;
    }

    public ArrayList<Profile> getMembers() {
        return members;
    }

    public RelationsObjects getRelationsObjects() {
        return relationsObjects;
    }

    public BaseModel getTarget() {
        return target;
    }

    public Profile getManagerProfile() {
        return managerProfile;
    }

    public Profile getOwner() {
        return owner;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Service> getServices() {
        return services;
    }

    /**
     * Studio is the same as Poi
     *
     * @return Poi
     */
    public Poi getStudio() {
        return poi;
    }


    @Deprecated
    public List<Profile> getSafeMembers() {
        // The empty list is created on each call and never stored in the field, so items added to
        // it are not kept on this object.
        return members == null ? new ArrayList<Profile>() : members;
    }


    @Deprecated
    public Favorites getSafeFavorites() {
        // Like getSafeMembers, a new Favorites is returned when the field is null but is not
        // assigned, so changes to it are lost.
        return favorites == null ? new Favorites() : favorites;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setFavorites(Favorites favorites) {
        this.favorites = favorites;
    }

    public void setLastMessage(UserActivity lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setManagerProfile(Profile managerProfile) {
        this.managerProfile = managerProfile;
    }

    public void setMembers(ArrayList<Profile> members) {
        this.members = members;
    }

    public void setOwner(Profile owner) {
        this.owner = owner;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setRelationsObjects(RelationsObjects relationsObjects) {
        this.relationsObjects = relationsObjects;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public void setSubProject(SubProject subProject) {
        this.subProject = subProject;
    }

    public void setTarget(BaseModel target) {
        this.target = target;
    }

    public void setUser(User user) {
        this.user = user;
    }


    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in References(Parcel) field for field;
        // inserting or moving one line on only one side shifts every later read onto the wrong
        // data.
        dest.writeParcelable(this.owner, flags);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.relationsObjects, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.managerProfile, flags);
        dest.writeParcelable(this.poi, flags);
        dest.writeParcelable(this.conversation, flags);
        dest.writeParcelable(this.lastMessage, flags);
        // writeTypedList accepts a null list and marks it so createTypedArrayList returns null
        // again, so an empty list and a missing one stay distinct.
        dest.writeTypedList(this.members);
        dest.writeParcelable(this.favorites, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.profile, flags);
        dest.writeTypedList(this.services);
        dest.writeParcelable(this.opponent, flags);
        // The last four fields go through Java serialization, so their classes and contents must
        // be Serializable or the write fails at runtime.
        dest.writeSerializable(this.participants);
        dest.writeSerializable(this.routine);
        dest.writeSerializable(this.subProject);
        dest.writeSerializable(this.subSubProject);
    }

    public References(Profile owner) {
        this.owner = owner;
    }

    public References(String ownerRefId) {
        // Only the ref id is known here, so owner is a Profile built from that id alone.
        this.owner = new Profile(ownerRefId);
    }

    protected References(Parcel in) {
        // Each Parcelable field is read with its declared class's loader, and a null that was
        // written comes back as null.
        this.owner = in.readParcelable(Profile.class.getClassLoader());
        this.target = in.readParcelable(BaseModel.class.getClassLoader());
        this.relationsObjects = in.readParcelable(RelationsObjects.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.managerProfile = in.readParcelable(Profile.class.getClassLoader());
        this.poi = in.readParcelable(Poi.class.getClassLoader());
        this.conversation = in.readParcelable(Conversation.class.getClassLoader());
        this.lastMessage = in.readParcelable(UserActivity.class.getClassLoader());
        this.members = in.createTypedArrayList(Profile.CREATOR);
        this.favorites = in.readParcelable(Favorites.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.profile = in.readParcelable(Profile.class.getClassLoader());
        this.services = in.createTypedArrayList(Service.CREATOR);
        this.opponent = in.readParcelable(Profile.class.getClassLoader());
        // Unchecked casts: they rely on writeToParcel having written these exact types in this
        // position.
        this.participants = (ArrayList<VacationProfileModel>) in.readSerializable();
        this.routine = (Routine) in.readSerializable();
        this.subProject = (SubProject) in.readSerializable();
        this.subSubProject = (SubProject) in.readSerializable();
    }

    /**
     * Android looks up this public static field by name when unparcelling, so renaming or removing
     * it breaks reading References from a Parcel.
     */
    public static final Creator<References> CREATOR = new Creator<References>() {
        @Override
        public References createFromParcel(Parcel source) {
            return new References(source);
        }

        @Override
        public References[] newArray(int size) {
            return new References[size];
        }
    };
}
