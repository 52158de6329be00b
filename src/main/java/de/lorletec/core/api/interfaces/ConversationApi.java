/*
 * Declares the Retrofit endpoints for conversations and their messages, along with the request
 * bodies used to create conversations, post messages and set a status. Retrofit builds each
 * request from a method's annotations. The constant strings below are joined into path templates
 * and fixed query strings, brace placeholders are filled from @Path arguments with matching names,
 * and @Query arguments are appended after the fixed query. Every call whose fixed query holds
 * envelope=true returns EnvelopeApiResponse, and join and patch do too without it; the rest return
 * BaseApiResponse. ConversationStartPostBody is written by Gson under its @SerializedName keys,
 * and its constructors decide which fields are set.
 */
package de.lorletec.core.api.interfaces;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.WebRtcCreds;
import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.EnvelopeApiResponse;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.image.UploadToCloudinaryEvent;
import de.lorletec.core.jobs.profile.CreateConversationJob;
import de.lorletec.core.model.UserStatus;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.conversation.ConversationInfo;
import de.lorletec.core.model.conversation.ConversationsList;
import de.lorletec.core.model.media.MediaTypeEnum;
import de.lorletec.core.model.media.MediaUploadTypeEnum;
import de.lorletec.core.model.media.upload.MediaUploadContainer;
import de.lorletec.core.model.user.UserIdResponse;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The constants are compile-time Strings, so they can be joined inside annotation values. A path
 * starting with "/" resolves from the host root, while one without it, such as the turn-creds and
 * cfo paths, resolves against the base URL's own path.
 */
public interface ConversationApi {
    String API = "api";

    String ID = "{id}";
    String CONVERSATION_ID_PATH = "{conversationId}";
    String MESSAGE_ID_PATH = "{messageId}";
    String PROFILE_ID = "{profileId}";
    String CONVERSATION_ID = "conversationId";
    String MESSAGE_ID = "messageId";

    String TYPE_CONVERSATIONS = "conversations";
    String TYPE_CONVERSATION = "conversation";
    String TYPE_MESSAGES = "messages";

    String TYPE_PROFILE = "profile";

    String UNREAD = "unread";
    String COUNT = "count=true";
    String FLAT = "flat=true";

    /**
     * ENVELOPE is a whole key=value fragment for fixed query strings, while ENVELOPE_PARAM holds
     * only the key.
     */
    String ENVELOPE = "envelope=true";
    String ENVELOPE_PARAM ="envelope";
    String INVITE = "invite";
    String JOIN = "join";
    String KICK = "kick";
    String LEAVE = "leave";

    String STATUS = "status";

    String REFERENCE = "{reference}";
    String REFERENCE_ID = "{reference_id}";
    /**
     * Each include fragment pairs an include list with a detach setting and carries its own "&",
     * so it is appended as one piece after another "&".
     */
    String INCLUDE_LAST_MESSAGE = "include=last_message,owner,target,poi&detach=true";
    String INCLUDE_LAST_MESSAGE_TARGET = "include=last_message,target,members,poi&detach=true";
    String INCLUDE_TARGET = "include=target&detach=target";

    String INFO = "info";

    /**
     * Resolves to /api/conversation/{id}/info?envelope=true.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + INFO + "?" + ENVELOPE)
    EnvelopeApiResponse<ConversationInfo> getConversationInfo(@Path("id") String id);

    /**
     * With id "abc" this requests
     * /api/conversation/abc?envelope=true&include=last_message,target,members,poi&detach=true.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "?" + ENVELOPE + "&" + INCLUDE_LAST_MESSAGE_TARGET)
    EnvelopeApiResponse<Conversation> getConversation(@Path("id") String id);

    /**
     * Same resource as getConversation, but it includes only owner and sends a fixed select list
     * instead of the last-message include fragment.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "?" + ENVELOPE + "&include=owner&detach=true&select=title,owner.username,is_video_call,members,media.thumb")
    EnvelopeApiResponse<Conversation> getConversationPinged(@Path("id") String id);

    /**
     * Retrofit appends page and limit after the fixed query and leaves out either one passed as
     * null. For page 2 and limit 20 the query ends with &sort=-updated&page=2&limit=20.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATIONS + "?" + ENVELOPE + "&with=info,countUnread&" + INCLUDE_LAST_MESSAGE_TARGET + "&sort=-updated")
    EnvelopeApiResponse<List<ConversationsList>> getConversationsList(
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    /**
     * Every filter argument is optional: a null members, conversation_type or title is left out of
     * the query, so all nulls keep only the fixed filters and sort.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATIONS + "?" + ENVELOPE + "&is_video_call=-$true&" + INCLUDE_LAST_MESSAGE_TARGET + "&sort=-updated")
    EnvelopeApiResponse<List<Conversation>> getLastMessageForEachConversation(
            @Query("members") String profileId,
            @Query("conversation_type") String conversationType,
            @Query("title") String title,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + TYPE_MESSAGES + "?" + ENVELOPE)
    EnvelopeApiResponse<List<UserActivity>> getMessagesForConversation(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    /**
     * Same path and paging as getMessagesForConversation, plus a fixed select list, an owner
     * include and a settings.is_system_message filter.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + TYPE_MESSAGES +
            "?" + ENVELOPE + "&select=members,body_str,owner.username,owner.media.thumb&include=owner&detach=true&settings.is_system_message=-$true")
    EnvelopeApiResponse<List<UserActivity>> getMessagesForConversationSimple(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    /**
     * The updatedAt argument is sent under the query key created, not updated, and a null value
     * drops that filter.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + TYPE_MESSAGES + "?" + ENVELOPE + "&settings.is_system_message=-$true&count=1")
    EnvelopeApiResponse<Integer> getUnreadMessagesForConversation(@Path("id") String id,@Query("created") String updatedAt);

    @GET("/" + API + "/" + TYPE_CONVERSATIONS + "/" + UNREAD + "?" + ENVELOPE + "&" + FLAT + "&" + INCLUDE_TARGET)
    EnvelopeApiResponse<List<UserActivity>> getUnreadMessages(@Query("limit") Integer limit);

    @GET("/" + API + "/" + TYPE_CONVERSATIONS + "/" + UNREAD + "?" + ENVELOPE + "&" + COUNT)
    EnvelopeApiResponse<Integer> getUnreadMessagesCount();

    /**
     * Shares its body type with startConversation. Fields a constructor leaves null are, under
     * Gson's default of not writing nulls, absent from the JSON.
     */
    @POST("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + TYPE_MESSAGES)
    BaseApiResponse<UserActivity> postMessage(
            @Path("id") String id,
            @Body ConversationStartPostBody body
    );

    @POST("/" + API + "/" + TYPE_CONVERSATIONS)
    BaseApiResponse<Conversation> startConversation(
            @Body ConversationStartPostBody body
    );

    /**
     * The body becomes a single "status" key holding the UserStatus name.
     */
    @POST("/" + API + "/" + TYPE_CONVERSATION + "/" + STATUS)
    BaseApiResponse<Void> status(
            @Body StatusPostBody status
    );

    /**
     * Both mark calls put the conversation id, not a message id, into the path.
     */
    @POST("/" + API + "/" + TYPE_CONVERSATION + "/" + CONVERSATION_ID_PATH + "/markRead")
    BaseApiResponse<Void> markMessageAsRead(@Path(CONVERSATION_ID) String conversationId);

    @POST("/" + API + "/" + TYPE_CONVERSATION + "/" + CONVERSATION_ID_PATH + "/markReceived")
    BaseApiResponse<Void> markMessageAsReceived(@Path(CONVERSATION_ID) String conversationId);

    /**
     * invite, join and kick are GET requests with both the conversation id and the profile id in
     * the path. Of these, only join returns a body, an enveloped Conversation, even though its
     * query has no envelope=true.
     */
    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + INVITE + "/" + PROFILE_ID)
    BaseApiResponse<Void> invite(
            @Path("id") String id,
            @Path("profileId") String profileId
    );

    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + JOIN + "/" + PROFILE_ID)
    EnvelopeApiResponse<Conversation> join(
            @Path("id") String id,
            @Path("profileId") String profileId
    );

    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + KICK + "/" + PROFILE_ID)
    BaseApiResponse<Void> kick(
            @Path("id") String id,
            @Path("profileId") String profileId
    );

    @GET("/" + API + "/" + TYPE_CONVERSATION + "/" + ID + "/" + LEAVE)
    BaseApiResponse<Void> leave(@Path("id") String id);

    @DELETE("/" + API + "/" + TYPE_CONVERSATION + "/" + ID)
    BaseApiResponse<Void> delete(@Path("id") String id);

    /**
     * No leading slash, so unlike the other conversation calls this path resolves against the base
     * URL rather than the host root.
     */
    @GET("api/conversation/turn-creds")
    BaseApiResponse<WebRtcCreds> getWebRtcCreds();

    /**
     * Takes a raw OkHttp RequestBody, so the caller picks the content type and encodes the payload
     * itself; nothing here checks which fields it carries.
     */
    @PATCH("/" + API + "/" + TYPE_CONVERSATION + "/" + ID)
    EnvelopeApiResponse<UserIdResponse> patch(
            @Path("id") String conversationId,
            @Body RequestBody body);

    /**
     * The argument fills the {conversationInfoId} segment under api/cfo as-is, whatever its
     * parameter name. As with patch, the body is built by the caller.
     */
    @PATCH("api/cfo" + "/" + "{conversationInfoId}")
    BaseApiResponse<Void> mute(
            @Path("conversationInfoId") String conversationId,
            @Body RequestBody body);

    class StatusPostBody {
        @SerializedName("status")
        private String status;

        /**
         * status must be non-null, because getName is called on it at once.
         */
        public StatusPostBody(UserStatus status) {
            this.status = status.getName();
        }
    }

    class ConversationStartPostBody {

        @SerializedName("body_str")
        private String bodyStr;

        @SerializedName("title")
        private String chatTitle;

        @SerializedName("conversation_type")
        private ConversationType conversationType;

        @SerializedName("media")
        private MediaUploadContainer media;

        @SerializedName("members")
        private ArrayList<String> profileIds;

        @SerializedName("poi")
        private String poiId;

        @SerializedName("is_video_call")
        private Boolean is_video_call;

        /**
         * Text-only body: it delegates with no upload, so media stays null.
         */
        public ConversationStartPostBody(ConversationType conversationType, String bodyStr) {
            this(conversationType, bodyStr, null, null, null);
        }

        /**
         * Sets only type, text and media, leaving members, title, poi and is_video_call null. A
         * non-null uploadEvent becomes an IMAGE container of upload type CHAT_IMAGE, with bodyStr,
         * format and mediaId handed on to it.
         */
        public ConversationStartPostBody(ConversationType conversationType, String bodyStr, UploadToCloudinaryEvent uploadEvent, String format, String mediaId) {
            this.conversationType = conversationType;
            this.bodyStr = bodyStr;
            this.media = uploadEvent == null ? null : MediaUploadContainer.createPhoto(uploadEvent, MediaTypeEnum.IMAGE, bodyStr, format, mediaId, MediaUploadTypeEnum.CHAT_IMAGE);
        }

        /**
         * bodyStr is never set here. profileIds is the params' own list object, assigned without a
         * copy, so changes made to it through the params before serialization show up in this
         * body.
         */
        public ConversationStartPostBody(CreateConversationJob.CreateConversationJobParams mParams) {
            this.profileIds = mParams.profileIds;
            this.chatTitle = mParams.chatTitle;
            // An empty poiId, as judged by Empty.isEmptyString, leaves poiId null rather than sending it.
            if (!Empty.isEmptyString(mParams.poiId)) {
                this.poiId = mParams.poiId;
            }
            this.media = mParams.media;

            // Boolean.TRUE.equals treats a null isVideoCall as false, so only an explicit true
            // makes a video call. That case always forces GROUP and ignores
            // mParams.conversationType.
            if (Boolean.TRUE.equals(mParams.isVideoCall)) {
                this.conversationType = ConversationType.GROUP;
                this.is_video_call = true;
            } else {
                this.is_video_call = false;
                if (mParams.conversationType != null) {
                    this.conversationType = mParams.conversationType;
                } else {
                    // Without an explicit type, more than one member means GROUP: two profile ids
                    // give GROUP, while one id, an empty list or a null list give PRIVATE.
                    this.conversationType = (profileIds != null && profileIds.size() > 1) ?
                            ConversationType.GROUP : ConversationType.PRIVATE;
                }
            }
        }
    }
}
