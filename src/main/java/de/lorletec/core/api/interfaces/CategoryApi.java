/*
 * Declares the Retrofit calls that list, add and remove the user's favorite categories. Each call
 * returns its response object directly.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.base.BaseTitleMediaModel;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the user's favorite categories (e.g. of courses).
 */
public interface CategoryApi {

    /**
     * Pages by page and limit, which are primitive ints, so they are always sent. The string
     * filters can be null.
     */
    @GET("api/category/favorite")
    BaseApiResponse<List<BaseTitleMediaModel>> getFavoriteList(@Query("category_type") String categoryType,
                                                               @Query("select") String select,
                                                               @Query("project") String project,
                                                               @Query("project_filter") String projectFilter,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * Marks the category with this id as a favorite of the user.
     */
    @POST("api/category/{id}/favorite")
    BaseApiResponse<Void> addFavorite(@Path("id") String categoryId);

    /**
     * Uses the same path as addFavorite, but the DELETE method removes the favorite.
     */
    @DELETE("api/category/{id}/favorite")
    BaseApiResponse<Void> deleteFavorite(@Path("id") String categoryId);
}
