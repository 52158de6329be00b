/*
 * Declares Retrofit calls that read a project's data and the app's Runtastic settings.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.responses.BaseApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for a project's data and settings.
 */
public interface ProjectApi {

    /**
     * The select parameter narrows the returned fields. The language goes in the x-lang header.
     */
    @GET("api/project/{id}")
    BaseApiResponse<ProjectDataModel> getProjectData(@Path("id") String projectId,
                                                     @Query("select") String fields,
                                                     @Header("x-lang") String lang);

    /**
     * Takes no arguments, so the settings are chosen by the server.
     */
    @GET("api/runtastic/settings")
    BaseApiResponse<RuntasticSettings> runtasticGetSettings();
}
