package de.lorletec.core.api.service;

import de.lorletec.api.modelnoproguard.ad.BannerModel;
import de.lorletec.core.api.RequestParams;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.db.Settings;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's ad banners, as the backend serves them for the user's projects.
 */
@Singleton
public class AdService {

    private final HomeApi api;
    private final Settings settings;

    @Inject
    public AdService(HomeApi api, Settings settings) {
        this.api = api;
        this.settings = settings;
    }

    /**
     * @param popup whether the popup banners (else the list banners) are asked for
     */
    public List<BannerModel> getBanners(boolean popup) {
        // Built from the settings on every call, so the banners follow the user's current project
        // scope, not the one held when the service was created.
        RequestParams p = new RequestParams(RequestParams.BANNERS, settings);
        return api.getBanners(p.project, p.subProject, p.subSubProject, popup).data;
    }
}
