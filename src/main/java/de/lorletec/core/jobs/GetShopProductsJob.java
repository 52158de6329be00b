/*
 * Loads the shop's products for the project levels held in settings and hands them back under the
 * given event id. LSJob.execute calls loadData here, then wraps the returned list in the
 * GetShopProductsJobEvent from newEventInstance, adding the job's sticky flag and tag.
 */
package de.lorletec.core.jobs;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.ShopProduct;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.RequestParams;
import de.lorletec.core.api.interfaces.ShopApi;
import de.lorletec.core.db.Settings;

import java.util.List;

import javax.inject.Inject;

public class GetShopProductsJob extends LSJob<List<ShopProduct>> {
    @Inject
    ShopApi api;
    @Inject
    Settings settings;

    private ImageSize shopImageSize;

    public GetShopProductsJob(ImageSize shopImageSize,String eventId) {
        super(eventId);
        this.shopImageSize = shopImageSize;
    }

    @Override
    protected BaseEventIdJobEvent<List<ShopProduct>> newEventInstance() {
        return new GetShopProductsJobEvent(eventId);
    }

    @Override
    protected List<ShopProduct> loadData() {
        RequestParams params = new RequestParams(RequestParams.SHOP, settings);
        // The raw List cast takes the response's data as it comes. A null or empty list skips the
        // loop and is returned unchanged.
        List<ShopProduct> products = (List) api.getShopProducts(params.project, params.subProject, params.subSubProject).data;
        if (!Empty.isEmptyList(products)) {
            for (ShopProduct p : products) {
                // Each product's price is set for the country read from settings, and the image
                // size given to the constructor is passed along with it.
                p.applyCountryPrice(shopImageSize, params.country);
            }
        }

        return products;
    }

    public static class GetShopProductsJobEvent extends BaseEventIdJobEvent<List<ShopProduct>> {

        public GetShopProductsJobEvent(String eventId) {
            super(eventId);
        }
    }
}
