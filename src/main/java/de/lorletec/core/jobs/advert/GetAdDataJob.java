/*
 * Loads ad information into a fresh AdResult by reusing GetProjectDataJob's ad loading. It passes
 * along the project settings' enablePopups flag.
 */
package de.lorletec.core.jobs.advert;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.AdResult;
import de.lorletec.core.api.service.AdService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.utils.ad.AdUtils;

import javax.inject.Inject;

/**
 * Abrufen der Informationen wegen Ads.
 */
public class GetAdDataJob extends LSJob<AdResult> {
    @Inject
    AdService adService;

    @Inject
    Settings settings;

    @Inject
    AdUtils adUtils;

    public GetAdDataJob(String eventId) {
        super(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<AdResult> newEventInstance() {
        return new OnGetAdDataEvent(eventId);
    }

    @Override
    protected AdResult loadData() {
        AdResult adR = new AdResult();

        GetProjectDataJob.loadAdData(adUtils, settings.getProjectSettings().enablePopups, adService, adR);

        // The result is always a new, non-null AdResult that loadAdData has filled in place.
        return adR;
    }
}
