/*
 * Chat conversation model that adds a title, owner, target, related references, Pusher channel
 * names and local read state to BaseModel. Member profiles live in References. addProfiles and
 * removeProfiles keep the channel list in step with the members by adding or removing each
 * member's name from PusherClient.getProfileChannel. An instance can be built from a
 * ConversationSimple, parsed by Gson, or restored from a Parcel whose fields follow the base class
 * data. Type helpers tell private one-to-one chats apart from groups.
 */
package de.lorletec.core.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.chat.ConversationSimple;
import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.api.modelnoproguard.media.MediaContainerSimple;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.References;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.pusher.PusherClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * User  to user chat conversation
 */
public class Conversation extends BaseModel {

    @SerializedName("title") private String title;
    @SerializedName("owner") private String owner;
    @SerializedName("poi")private String poiId;
    @SerializedName("target") private String target;
    @SerializedName("last_message") private String lastMessage;
    @SerializedName("references") private References references;
    @SerializedName("pusher_channels") private List<String> pusherChannels;
    @SerializedName("is_video_call") public boolean is_video_call;
    @SerializedName("video_call_token") public String video_call_token;
    @SerializedName("conversation_type") private ConversationType conversationType;
    @SerializedName("media") public MediaContainerSimple media;
    @SerializedName("conversationInfo") public ConversationInfo conversationInfo;


    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTitle() {
        return title;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getThumb(int resolution) {
        // Returns null when no media is attached; otherwise the media container picks the
        // thumbnail for the given resolution.
        return media == null ? null : media.getThumb(resolution);
    }

    public String getOwner() {
        return owner;
    }

    public Profile getOwnerProfile() {
        if (references == null) {
            return null;
        }
        return references.getOwner();
    }

    public String getTarget() {
        return target;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public References getReferences() {
        return references;
    }

    public void setReferences(References references) {
        this.references = references;
    }

    public UserActivity getLastMessageObj() {
        if (references == null) {
            return null;
        }
        return references.getLastMessage();
    }

    public ArrayList<Profile> getMemberProfiles() {
        if (references == null) {
            return null;
        }
        return references.getMembers();
    }

    /**
     * Creates References on demand, so setting members also works when no references were parsed.
     */
    public void setProfiles(ArrayList<Profile> profiles) {
        if (references == null) {
            references = new References();
        }
        references.setMembers(profiles);
    }

    /** to avoid null checks */
    @Deprecated public References getSafeReferences() {
        // The new References returned when none is set is not stored, so changes made to it are
        // lost.
        return references == null ? new References() : references;
    }

    /** to avoid null checks */
    @Deprecated public ConversationInfo getSafeConversationInfo() {
        return conversationInfo == null ? new ConversationInfo() : conversationInfo;
    }

    public void addProfile(Profile p) {
        if (references == null) {
            references = new References();
        }
        // getSafeMembers is used so that adding works even when References has no member list yet.
        references.getSafeMembers().add(p);
    }

    public void addProfiles(ArrayList<Profile> profiles) {
        // Both references and the channel list must already exist here; unlike addProfile, this
        // method creates neither on demand.
        List<String> pusherChannels = getPusherChannels();

        for (Profile profile : profiles) {
            references.getMembers().add(profile);
            // Each member gets its own channel name from PusherClient.getProfileChannel, added once even if the
            // profile is already listed.
            String profileChannel = PusherClient.getProfileChannel(profile.getId());
            if (!pusherChannels.contains(profileChannel)) {
                pusherChannels.add(profileChannel);
            }
        }
    }

    public void removeProfiles(ArrayList<Profile> profiles) {
        // Removes each member whose id matches a profile in the given list. It also removes
        // matched profiles from that list, so afterwards the caller's list keeps only profiles
        // that were not members. The outer loop stops as soon as that list is empty.
        Iterator<Profile> it = references.getMembers().iterator();
        List<String> pusherChannels = getPusherChannels();

        // iterate over existing members
        while (it.hasNext()) {
            BaseModel member = it.next();

            Iterator<Profile> potentialMatchIt = profiles.iterator();
            // check for a match
            while (potentialMatchIt.hasNext()) {
                BaseModel potential = potentialMatchIt.next();
                // match ...
                if (potential.getId().equals(member.getId())) {
                    // remove it
                    it.remove();
                    // to make things faster
                    profiles.remove(potential);
                    // The member's channel name is removed as well, undoing what addProfiles
                    // added.
                    pusherChannels.remove(PusherClient.getProfileChannel(member.getId()));
                    break;
                }
            }

            // if there are no more potentials to check
            if (profiles.isEmpty()) {
                // there is no reason to keep iterating over members
                break;
            }
        }
    }

    public List<String> getPusherChannels() {
        return pusherChannels;
    }

    public void setPusherChannels(List<String> pusherChannels) {
        this.pusherChannels = pusherChannels;
    }

    /** to avoid null checks */
    @Deprecated public List<String> getSafePusherChannels() {
        // The empty list returned when none is set is not stored, so adding to it does not change
        // this conversation.
        return pusherChannels == null ? new ArrayList<String>() : pusherChannels;
    }

    // saves the conversations current unreadCount
    public int unreadCount;
    // saves the last date that the user has read messages from this conversation
    public Date lastReadAt;
    // the last message text for this conversation
    public String lastMessageText;
    // the last message date for this conversation
    public Date lastMessageDate;
    // if the conversation has an uploaded background image
    public boolean hasImage;
    // if the conversation is muted or not
    public boolean muted;

    public Date getLatestMessageDate() {
        if (references == null || references.getLastMessage() == null || references.getLastMessage().getLatestDate() == null) {
            // Without a last message or its date this returns the epoch, so such conversations
            // sort as oldest when ordered by this date.
            return new Date(0);
        }
        return references.getLastMessage().getLatestDate();
    }

    public String getDefaultPusherChannel() {
        // The first channel counts as the default; an empty or missing list gives null.
        return getSafePusherChannels().size() > 0 ? getSafePusherChannels().get(0) : null;
    }
    /*
    ==== CONSTRUCTORS ====
     */

    public Conversation() {
    }

    /**
     * Copies only the fields the simple form carries, so title, target, references and poiId stay
     * null. A conversation_type other than "private" or "group" leaves the type null. The channel
     * list is assigned, not copied, so this conversation and cs share the same list.
     */
    public Conversation(ConversationSimple cs) {
        this.id = cs._id;
        this.created = cs.created;
        this.updated = cs.updated;
        this.owner = cs.owner;
        this.lastMessage = cs.last_message;
        this.type = cs.type;
        this.is_video_call = cs.is_video_call;
        if ("private".equals(cs.conversation_type)){
            this.conversationType = ConversationType.PRIVATE;
        } else if ("group".equals(cs.conversation_type)) {
            this.conversationType = ConversationType.GROUP;
        }
        this.pusherChannels = cs.pusher_channels;
    }

    /*
    ==== PARCELABLE ====
     */

    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, which is why the Parcel constructor calls super(in) before reading
        // these. media, lastMessageText, lastMessageDate, hasImage and muted are not written and
        // come back at their defaults.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.owner);
        dest.writeString(this.target);
        dest.writeString(this.lastMessage);
        dest.writeParcelable(this.references, flags);
        dest.writeStringList(this.pusherChannels);
        dest.writeString(this.poiId);
        dest.writeByte((byte) (this.is_video_call ? 1 : 0));
        dest.writeString(this.video_call_token);
        dest.writeParcelable(this.conversationInfo, flags);
        // Written as a Serializable, so a null type comes back as null.
        dest.writeSerializable(this.conversationType);
        dest.writeInt(this.unreadCount);
        // -1 stands for a missing lastReadAt, the same convention BaseModel uses for its dates.
        dest.writeLong(this.lastReadAt != null ? this.lastReadAt.getTime() : -1);
    }

    protected Conversation(Parcel in) {
        super(in);
        this.title = in.readString();
        this.owner = in.readString();
        this.target = in.readString();
        this.lastMessage = in.readString();
        this.references = in.readParcelable(References.class.getClassLoader());
        this.pusherChannels = in.createStringArrayList();
        this.poiId = in.readString();
        this.is_video_call = in.readByte() != 0;
        this.video_call_token = in.readString();
        this.conversationInfo = in.readParcelable(ConversationInfo.class.getClassLoader());
        this.conversationType = (ConversationType) in.readSerializable();
        this.unreadCount = in.readInt();
        long tmpLastReadAt = in.readLong();
        this.lastReadAt = tmpLastReadAt == -1 ? null : new Date(tmpLastReadAt);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the other conversation's id with this one's; hashCode is inherited from
        // BaseModel, which also hashes the id.
        return o != null && o instanceof Conversation && ((Conversation)o).getId().equals(id);
    }

    public boolean isOneToOneType() {
        if (conversationType == null) {
            return false;
        }

        // One-to-one means a private type with exactly two members, so a private chat with one or
        // three members returns false.
        return references != null && !Empty.isEmptyCollection(references.getMembers()) && ConversationType.PRIVATE.equals(conversationType) && references.getMembers().size() == 2;
    }

    public boolean isGroup() {
        return ConversationType.GROUP.equals(conversationType);
    }
}
