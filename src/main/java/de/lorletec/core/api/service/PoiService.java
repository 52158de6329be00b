package de.lorletec.core.api.service;

import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.common.core.LanguageGlobal;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ProjectApi;
import de.lorletec.core.api.interfaces.SportrickApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.ProjectData;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.core.store.Prefs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads a project's settings and keeps them in the local settings, telling which parts changed.
 */
@Singleton
public class PoiService {

    @Inject
    public PoiService() {
    }

    /**
     * @return the project fields the app reads (ProjectDataModel)
     */
    public static String getProjectFields() {
        // The fields loadProjectSettings asks for when its caller passes none.
        return "name,settings";
    }

    /**
     * Loads the project (unless the result holds it already) with the given fields (empty: the
     * app's fields), stores its settings and marks in the result what changed against the stored
     * ones, and whether the studio differs from the stored studio.
     */
    public void loadProjectSettings(String fields, String studio, String project, ProjectApi projectApi,
                                    AuthDataStore authDataStore, Settings settings, SportrickApi sportrickApi,
                                    Prefs prefs, ProjectSettingsLoadResult result) {
        // A result that already holds a project skips the request; hCWGProject is set only when
        // this call loads it.
        if (result.project == null) {
            result.project = projectApi.getProjectData(project, Empty.isEmpty(fields) ? getProjectFields() : fields,
                    LanguageGlobal.getLanguageCode()).data;
            result.hCWGProject = project;
        }
        ProjectDataModel loaded = result.project;
        // Without a project every change flag keeps its value and the stored settings are left as
        // they are.
        if (loaded == null) {
            return;
        }

        ProjectData stored = settings.getProjectSettings();
        // The flags compare the stored settings with this separate copy built from the loaded
        // model; updateAsync on the stored settings comes only after all of them.
        ProjectData fresh = new ProjectData(loaded);
        result.changedShopVisibility = stored.hasOwnShop != fresh.hasOwnShop;
        result.changedLivestreams = stored.isLivestreamsAllowed != fresh.isLivestreamsAllowed
                || stored.isFnLivestreamsAllowed != fresh.isFnLivestreamsAllowed;
        result.changedPhotostream = stored.enablePhotoStream != fresh.enablePhotoStream;
        result.changedEsolution = stored.enableEsolution != fresh.enableEsolution
                || stored.enableEsolutionAppt != fresh.enableEsolutionAppt
                || stored.enableEsolutionBooking != fresh.enableEsolutionBooking;
        result.changedHealthPoints = stored.enableBodyScanIQ != fresh.enableBodyScanIQ || stored.enableHC != fresh.enableHC;
        // False for an empty studio, whatever studio is stored.
        result.changedPoi = !Empty.isEmpty(studio) && !Compare.equalStrings(studio, settings.getStudioSettings().studioId);
        result.hasProjectChanges = stored.updateAsync(loaded);
    }
}
