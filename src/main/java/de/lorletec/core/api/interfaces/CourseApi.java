/*
 * Declares the Retrofit endpoints for courses, livestreams, bookings, appointments and watched
 * marks. Most calls add a KEEP_PROJECT header through @Headers. Several lookups bake long include
 * and select lists into the fixed query string, and callers add filters through @Query arguments,
 * which Retrofit leaves out when they are null.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.BaseTargetModel;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.EnvelopeApiResponse;
import de.lorletec.common.model.HrEventData;
import de.lorletec.core.model.courses.Booking;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.user.BaseIdModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApi {

    String API = "api";
    /**
     * PATH_LIVESTREAM starts with "/", so calls built on it resolve from the host root. Literal
     * paths such as "api/livestream" resolve against the base URL's path instead, and the two
     * reach the same place only when the base URL has no path of its own.
     */
    String PATH_LIVESTREAM = "/api/livestream";
    String ID = "{id}";

    /**
     * select is passed through as given, and a null select sends no select parameter at all.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET("api/courses/" + ID)
    BaseApiResponse<Course> getCourse(
            @Path("id") String courseId,
            @Query("select") String select);

    /**
     * Every filter is a String or a nullable wrapper that Retrofit drops when null, so a caller
     * sets only what it needs; Boolean values go out as the text true or false. For example,
     * status "live" and limit 10 with everything else null gives
     * api/livestream?status=live&limit=10.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET("api/livestream")
    BaseApiResponse<List<Livestream>> getLivestreamsList(
            @Query("status") String status,
            @Query("hideCategoryStatus") String hideCategoryStatus,
            @Query("on_demand") String onDemand,
            @Query("is_parent") Boolean isParent,
            @Query("is_child") Boolean isChild,
            @Query("livestream_date") String livestreamDate,
            @Query("parent") String parent,
            @Query("course") String course,
            @Query("q") String q,
            @Query("categories") String categories,
            @Query("duration") String duration,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("includeFlags") Boolean includeFlags,
            @Query("includeFlagsOn") String includeFlagsOn,
            @Query("detach") Boolean detach,
            @Query("includeFN") Boolean includeFN,
            @Query("includeFNOnly") Boolean includeFNOnly,
            @Query("includeFNCF") Boolean includeFNCF,
            @Query("project") String projectId,
            @Query("select") String select,
            @Query("limit") Integer limit);

    /**
     * The fixed envelope=true comes first, followed by select, include and detach when non-null.
     * With id "x" and only detach set to true, the URL is
     * /api/livestream/x?envelope=true&detach=true.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET(PATH_LIVESTREAM + "/" + ID + "?envelope=true")
    EnvelopeApiResponse<Livestream> getLivestream(
            @Path("id") String livestreamId,
            @Query("select") String select,
            @Query("include") String include,
            @Query("detach") Boolean detach);

    /**
     * The include list names the instructor relations to expand, and the select list names the
     * fields asked for on each, so a Course field not named in select is not requested. poi_id,
     * hideCategoryStatus, isLivestream, page and limit are appended after this fixed query.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET("api/courses?includeFlags=true&include=holiday_schedule.instructor,hours_schedule.instructor_profile," +
            "hours_schedule.replacement_instructor&select=holiday_schedule.instructor.username,holiday_schedule.instructor.first_name," +
            "holiday_schedule.instructor.last_name,holiday_schedule.instructor.media.thumb,holiday_schedule.start,holiday_schedule.stop," +
            "holiday_schedule.location,holiday_schedule.date,poi_id,desc,title,media.thumb,isLiked,isRated,isShared,act_lke_count," +
            "act_share_count,act_cmn_count,act_rte_stat,hours_schedule.location,hours_schedule.media.cloudinary_id," +
            "hours_schedule.media.cloudinary_name,media.video.cloudinary_id,media.video.cloudinary_name," +
            "hours_schedule.start,hours_schedule.stop,hours_schedule.replacement_date,hours_schedule.cancellation_dates," +
            "hours_schedule.instructor_profile.username," +
            "hours_schedule.instructor_profile.first_name," +
            "hours_schedule.instructor_profile.last_name," +
            "hours_schedule.instructor_profile.media.thumb," +
            "hours_schedule.replacement_instructor.username," +
            "hours_schedule.replacement_instructor.first_name," +
            "hours_schedule.replacement_instructor.last_name," +
            "hours_schedule.replacement_instructor.media.thumb")
    BaseApiResponse<List<Course>> getCoursesForPoi(
            @Query("poi_id") String poiId,
            @Query("hideCategoryStatus") String hideCategoryStatus,
            @Query("isLivestream") Boolean isLiveStream,
            @Query("page") Integer page,
            @Query("limit") Integer limit);

    /**
     * Same shape as getCoursesForPoi, but it filters by profile_id, takes no isLivestream
     * argument, and narrows every media.thumb to its cloudinary_id and cloudinary_name sub-fields
     * instead of the whole thumb.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET("api/courses?includeFlags=true&include=holiday_schedule.instructor,hours_schedule.instructor_profile," +
            "hours_schedule.replacement_instructor&select=holiday_schedule.instructor.username,holiday_schedule.instructor.first_name," +
            "holiday_schedule.instructor.last_name,holiday_schedule.instructor.media.thumb.cloudinary_id,holiday_schedule.instructor.media.thumb.cloudinary_name," +
            "holiday_schedule.start,holiday_schedule.stop," +
            "holiday_schedule.location,holiday_schedule.date,poi_id,desc,title,media.thumb.cloudinary_id,media.thumb.cloudinary_name," +
            "isLiked,isRated,isShared,act_lke_count," +
            "act_share_count,act_cmn_count,act_rte_stat,hours_schedule.location,hours_schedule.media.cloudinary_id," +
            "hours_schedule.media.cloudinary_name,media.video.cloudinary_id,media.video.cloudinary_name," +
            "hours_schedule.start,hours_schedule.stop,hours_schedule.replacement_date,hours_schedule.cancellation_dates," +
            "hours_schedule.instructor_profile.username," +
            "hours_schedule.instructor_profile.first_name," +
            "hours_schedule.instructor_profile.last_name," +
            "hours_schedule.instructor_profile.media.thumb.cloudinary_id," +
            "hours_schedule.instructor_profile.media.thumb.cloudinary_name," +
            "hours_schedule.replacement_instructor.username," +
            "hours_schedule.replacement_instructor.first_name," +
            "hours_schedule.replacement_instructor.last_name," +
            "hours_schedule.replacement_instructor.media.thumb.cloudinary_id," +
            "hours_schedule.replacement_instructor.media.thumb.cloudinary_name")
    BaseApiResponse<List<Course>> getCoursesForProfile(
            @Query("profile_id") String profileId,
            @Query("hideCategoryStatus") String hideCategoryStatus,
            @Query("page") Integer page,
            @Query("limit") Integer limit);

    /**
     * deleteWatched and setWatched share the api/livestream/{id}/watched path and differ only in
     * HTTP method.
     */
    @Headers("KEEP_PROJECT: 1")
    @DELETE("api/livestream/"+ ID +"/watched")
    BaseApiResponse<Void> deleteWatched(@Path("id") String livestreamId);

    @GET("api/livestream/" + ID + "/view")
    @Headers("KEEP_PROJECT: 1")
    BaseApiResponse<Void> markLivestreamAsViewed(@Path("id") String livestreamId);

    /**
     * join and leave take the livestream id in the path and the project as a query value, so a
     * null projectId leaves project out.
     */
    @Headers("KEEP_PROJECT: 1")
    @POST("/api/livestream/{livestreamId}/join")
    BaseApiResponse<Void> joinLivestream(@Path("livestreamId") String livestreamId, @Query("project") String projectId);

    @Headers("KEEP_PROJECT: 1")
    @POST("/api/livestream/{livestreamId}/leave")
    BaseApiResponse<Void> leaveLivestream(@Path("livestreamId") String livestreamId, @Query("project") String projectId);

    /**
     * The fixed query asks for only _id with a limit of 1, so the caller reads at most one id from
     * the returned list.
     */
    @GET("api/bookings?select=_id&limit=1")
    BaseApiResponse<List<BaseIdModel>> getBookingForAppointment(@Query("target") String appointment, @Query("date") String date);

    /**
     * Only the professional filter varies; booking must be enabled and a single _id is asked for
     * through the fixed query.
     */
    @GET("api/appointmentssection?enable_booking=true&select=_id&limit=1")
    BaseApiResponse<List<BaseIdModel>> getAppointments(@Query("professional") String professionalId);

    /**
     * Unlike getBookingForAppointment, this path starts with "/" and uses booking in the singular.
     * The fixed query also sorts by date and asks for the ticket fields.
     */
    @GET("/api/booking?booking_type=course&select=date,total_tickets,reserved_tickets,sold_tickets,tickets&sort=date&limit=0&includeTickets=1")
    BaseApiResponse<List<Booking>> getBookingsForCourse(@Query("target") String course, @Query("date") String date);

    /**
     * Returns target models for watched activities. The target and owner filters are each dropped
     * when null.
     */
    @GET("api/act?activity_type=watched&select=target&limit=0")
    BaseApiResponse<List<BaseTargetModel>> getWatched(@Query("target") String id, @Query("owner") String profileId);

    @POST("api/livestream/"+ ID +"/watched")
    @Headers("KEEP_PROJECT: 1")
    BaseApiResponse<Void> setWatched(@Path("id") String viedoId);

    /**
     * Sends the HrEventData object as the JSON body, with the project as a query value.
     */
    @Headers("KEEP_PROJECT: 1")
    @POST("/api/livestream/{livestreamId}/hr")
    BaseApiResponse<Void> livestreamSendHrJob(
            @Path("livestreamId") String livestreamId,
            @Query("project") String projectId,
            @Body HrEventData body);
}
