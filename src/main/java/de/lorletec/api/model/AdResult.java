package de.lorletec.api.model;

import de.lorletec.api.modelnoproguard.ad.BannerModel;

import java.util.List;

/**
 * The ads to show: the banners, and a popup when one is due.
 */
public class AdResult {
    public List<BannerModel> banners;
    /**
     * Null when no popup is due.
     */
    public BannerModel popup;
}
