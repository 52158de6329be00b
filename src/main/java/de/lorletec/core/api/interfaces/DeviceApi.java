/*
 * Declares the Retrofit endpoints for reading, creating, updating and removing devices, and for
 * reading, joining or leaving group playlists. Device calls other than getForOwner build on
 * PATH_DEVICE, which starts with "/" and so resolves from the host root. getForOwner and the
 * playlist calls use relative paths resolved against the base URL.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.model.ds.GroupPlaylistJoin;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.EnvelopeApiResponse;
import de.lorletec.core.model.device.Device;
import de.lorletec.core.model.ds.DsPlaylist;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeviceApi {
    String ID = "{id}";
    String API = "api";
    String ENVELOPE = "envelope=true";
    String QUERY = "query";
    String PATH_DEVICE = "/api/device";
    String TYPE_DEVICE = "device";

    /**
     * Overloaded with get(String): this one pages through devices, and the other fetches one
     * device by id.
     */
    @GET(PATH_DEVICE + "?"+ ENVELOPE)
    EnvelopeApiResponse<List<Device>> get(
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    @GET("api/device")
    BaseApiResponse<List<Device>> getForOwner(@Query("device_id") String deviceId,
                                              @Query("owner") String ownerId);

    @GET(PATH_DEVICE + "/" + ID + "?" +ENVELOPE)
    EnvelopeApiResponse<Device> get(@Path("id") String deviceId);

    /**
     * The device is the JSON body and the id fills the path, with the id passed as the second
     * argument.
     */
    @PUT(PATH_DEVICE + "/" + ID)
    BaseApiResponse<Void> update(
            @Body Device device,
            @Path("id") String deviceId
    );

    /**
     * A null projectId leaves the project query value out.
     */
    @POST(PATH_DEVICE + "?" +ENVELOPE)
    EnvelopeApiResponse<Device> create(@Body Device device, @Query("project") String projectId);

    @DELETE(PATH_DEVICE + "/" + ID +"?" + ENVELOPE)
    EnvelopeApiResponse<Device> remove(@Path("id") String deviceId);

    @Headers("KEEP_PROJECT: 1")
    @GET("api/playlists/{playlistId}?select=class_items.title,class_items.devices,class_items.seats,class_items.seats")
    BaseApiResponse<DsPlaylist> getGroupPlaylistStations(@Path("playlistId") String playlistId);

    /**
     * The free seats come back as a list of integer lists.
     */
    @Headers("KEEP_PROJECT: 1")
    @GET("api/playlists/{playlistId}/free-seats")
    BaseApiResponse<ArrayList<ArrayList<Integer>>> getFreeSeats(@Path("playlistId") String playlistId);

    /**
     * joinGroupPlaylist sends a GroupPlaylistJoin body, while leaveGroupPlaylist sends only the
     * playlist id in the path.
     */
    @Headers("KEEP_PROJECT: 1")
    @POST("api/playlists/{playlistId}/join")
    BaseApiResponse<Void> joinGroupPlaylist(@Path("playlistId") String playlistId, @Body GroupPlaylistJoin groupPlaylistJoin);

    @Headers("KEEP_PROJECT: 1")
    @POST("api/playlists/{playlistId}/leave")
    BaseApiResponse<Void> leaveGroupPlaylist(@Path("playlistId") String playlistId);

}
