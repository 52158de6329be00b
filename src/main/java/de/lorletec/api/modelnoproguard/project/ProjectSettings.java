/*
 * Gson model of the feature switches and web settings in a project's settings object. Each field
 * is filled from the JSON key of the same name, so a missing boolean key leaves that switch false.
 */
package de.lorletec.api.modelnoproguard.project;

import java.util.List;

/**
 * A project's settings. ProjectData copies the feature switches by field name (see its
 * AutoCopy fields), so these fields stay public and keep their names.
 */
public class ProjectSettings {

    public List<String> extra_areas;
    public boolean enableHealthCheck;
    /**
     * Boxed, so an absent key stays null and can be told apart from an explicit false.
     */
    public Boolean healthCheckIsPublic;
    public boolean enableCountrySettings;
    public boolean enableLanguageSettings;
    public boolean enableMusicPlaylists;
    public String webBaseUrl;
    /**
     * Paths taken together with webBaseUrl to build web links.
     */
    public Routes webRoutes;

    /**
     * SubProjectSettings also has enableChat, enableBeacons and enableGymShop, under the same
     * names.
     */
    public boolean enableChat;
    public boolean enableBeacons;
    public boolean enableGymShop;
    /**
     * Read by ProjectDataModel.isBarmerLoginEnabled, which returns false when settings is null.
     */
    public boolean enableBarmerLoginCodes;

    public boolean enableLivestream;
    public boolean enableFNLivestreams;
    public boolean enableBooking;
    public boolean enableEsolution;
    public boolean enableSportrick;
    public boolean enableEsolutionAppt;
    public boolean enableEsolutionBooking;
    public boolean enableOneTimeOffer;
    public boolean enableBodyScanIQ;
    public boolean enableCompanyFitness;
    public boolean enableAppointment;
    public boolean enableVirtualCoach;
    public boolean enableQRCodeCheckIn;
    public boolean enablePsTechBridge;
    public boolean enablePsTechIntegration;
    public boolean displayNumberOfCheckInsInMobApp;
    public boolean enableBodycheck;
    public boolean enableMembershipManagement;
    public boolean enableKaiserConnection;
    public boolean enableMemeberGroup;
    public boolean enableLuci;
    public boolean enableFnCompanyFitness;
}
