package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.ShopProduct;
import de.lorletec.api.responses.BaseApiResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the shop.
 */
public interface ShopApi {

    /**
     * The products of a project, narrowed to a sub project and a sub-sub project ("$null": none).
     */
    @GET("api/shop/products")
    BaseApiResponse<List<ShopProduct>> getShopProducts(@Query("project") String project,
                                                       @Query("sub_project") String subProject,
                                                       @Query("sub_sub_project") String subSubProject);
}
