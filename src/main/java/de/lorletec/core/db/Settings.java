package de.lorletec.core.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import de.lorletec.api.modelnoproguard.profile.BodyMeasurement;
import de.lorletec.api.modelnoproguard.project.ApplicationSettings;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.Country;
import de.lorletec.core.db.model.ProjectData;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.db.model.UserProfileData;
import de.lorletec.core.db.model.UserProfileData_Table;
import de.lorletec.core.model.user.BodyData;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.ProfileDetails;
import de.lorletec.core.model.user.User;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.MediaUtils;

/**
 * The signed-in user's stored state: the account, the profile data and the project settings kept
 * in the local database, and the user's and studio's settings kept beside them.
 */
public class Settings {

    /**
     * The prefs file name. clear() empties this whole file.
     */
    private static final String PREFS = "settings";

    private final SharedPreferences preferences;
    private final Gson gson;

    public User user;
    /**
     * The signed-in user's account id and profile id (null when signed out).
     */
    public String userId;
    public String profileId;
    public Project project = new Project();
    /**
     * The app's project (its id).
     */
    public String projectKey;
    /**
     * The app's configuration (colors, options), as the server sends it.
     */
    public Configuration configuration;
    private UserProfile profile;
    private ProfileState profileState;
    /**
     * The app's configuration as a custom app (none set: the standard app).
     */
    public de.lorletec.core.db.model.AppConfig appConfig = new de.lorletec.core.db.model.AppConfig();
    private ProjectData projectData;
    private UserProfileData userData;
    private UserSettings userSettings;
    private StudioSettings studioSettings;

    public Settings(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.gson = gson;
        // Everything is loaded at construction, database queries included.
        load();
    }

    private void load() {
        // Gson gives null for a null string, so user is null when nothing is stored.
        user = gson.fromJson(preferences.getString("USER", null), User.class);
        userSettings = read("USER_SETTINGS", UserSettings.class);
        studioSettings = read("STUDIO_SETTINGS", StudioSettings.class);
        // Only the first ProjectData row is read. An empty object stands in when there is none, so
        // getProjectSettings never returns null.
        projectData = SQLite.select().from(ProjectData.class).querySingle();
        if (projectData == null) {
            projectData = new ProjectData();
        }
        profileId = preferences.getString("PROFILE_ID", null);
        userId = user == null ? null : user.id;
        // userData is read only with a profile id. Otherwise it stays null and the project ids
        // become null.
        if (!Empty.isEmpty(profileId)) {
            userData = SQLite.select().from(UserProfileData.class)
                    .where(UserProfileData_Table.idProperty.eq(profileId)).querySingle();
        }
        project.fillFrom(userData);
        projectKey = projectData.id;
        profile = gson.fromJson(preferences.getString("PROFILE", null), UserProfile.class);
        // When both exist, the profile's data comes from the database, not from the JSON.
        if (profile != null && userData != null) {
            profile.profileData = userData;
        }
        profileState = read("PROFILE_STATE", ProfileState.class);
    }

    /**
     * Never null: a missing entry gives a fresh instance from the no-arg constructor. type must
     * have one, or an IllegalStateException is thrown.
     */
    private <T extends Stored> T read(String key, Class<T> type) {
        T value = gson.fromJson(preferences.getString(key, null), type);
        if (value == null) {
            try {
                value = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Bound after reading, since owner and key are transient and Gson leaves them unset. After
        // this, save() writes back under key.
        value.bind(this, key);
        return value;
    }

    /**
     * @return the project's settings (feature switches, shop and country permissions)
     */
    public ProjectData getProjectSettings() {
        return projectData;
    }

    public ProjectData getShopSettings() {
        return getProjectSettings();
    }

    /**
     * The same as {@link #getProjectSettings()}.
     */
    public ProjectData getConfig() {
        return getProjectSettings();
    }

    /**
     * The hint the screens show once, anchored to a view.
     */
    public final Tips tips = new Tips();

    public class Tips {
        private static final String KEY = "TIPS_SHOWN";

        public boolean shouldShow() {
            return !preferences.getBoolean(KEY, false);
        }

        /**
         * Shows the anchor's description as the hint, and not again after.
         */
        public void show(Context context, View anchor) {
            // Marked as shown before anything is shown, so it counts as shown even when the anchor
            // has no description.
            preferences.edit().putBoolean(KEY, true).apply();
            CharSequence hint = anchor.getContentDescription();
            if (!Empty.isEmpty(hint)) {
                Toast.makeText(context, hint, Toast.LENGTH_LONG).show();
            }
        }
    }

    public Project getProject() {
        return project;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public StudioSettings getStudioSettings() {
        return studioSettings;
    }

    /**
     * @return the user's country, its code from the profile
     */
    public Country getCountry() {
        Country country = new Country();
        // Only the code is filled in.
        country.code = userSettings.country;
        return country;
    }

    /**
     * Keeps the signed-in user and the profile's data.
     */
    public void storeUser(User user, String profileId, Profile profile) {
        this.user = user;
        this.userId = user == null ? null : user.id;
        this.profileId = profileId;
        // USER and PROFILE_ID are stored even when profile is null, and applyProfile then changes
        // nothing more.
        preferences.edit()
                .putString("USER", gson.toJson(user))
                .putString("PROFILE_ID", profileId)
                .apply();
        // styleActive true: the studio id is always taken from the profile, even an empty one.
        applyProfile(profile, true);
    }

    /**
     * Keeps the data of the user's edited profile; the studio data stored before stays unless
     * the profile names another.
     */
    public void updateProfile(Profile profile, boolean withProjectSettings, boolean ignoreNews) {
        // With styleActive false, an empty studio id in the profile keeps the stored one.
        applyProfile(profile, false);
    }

    private void applyProfile(Profile profile, boolean styleActive) {
        if (profile == null) {
            return;
        }
        // Built on the previous userData. It is replaced before fillFrom and storeProfile, which
        // read the new one.
        userData = new UserProfileData(profile, userData, styleActive);
        userData.save();
        project.fillFrom(userData);
        storeProfile(profile);
        // the project's colors and options, as the configuration now holds them
        project.applyConfiguration(configuration);

        // Overwritten even when the profile's values are null.
        userSettings.language = profile.language;
        userSettings.country = profile.country;
        userSettings.save();
        String studioId = profile.getSafeSettings().getStudioId();
        if (styleActive || !Empty.isEmpty(studioId)) {
            studioSettings.studioId = studioId;
        }
        studioSettings.save();
    }

    /**
     * Forgets the user (sign-out, guest entry).
     */
    public void clear() {
        // Empties the whole prefs file, including TIPS_SHOWN and PROFILE_STATE. projectData,
        // configuration and profileState stay in memory.
        preferences.edit().clear().apply();
        user = null;
        userId = null;
        profileId = null;
        userData = null;
        // A new Project drops the ids. Colors and options are taken again from the kept
        // configuration.
        project = new Project();
        project.applyConfiguration(configuration);
        profile = null;
        // Read after the clear, so these are fresh instances bound to their keys.
        userSettings = read("USER_SETTINGS", UserSettings.class);
        studioSettings = read("STUDIO_SETTINGS", StudioSettings.class);
    }

    /**
     * Settings kept in the preferences beside the database.
     */
    abstract static class Stored {
        /**
         * transient, so Gson neither writes nor reads them.
         */
        private transient Settings owner;
        private transient String key;

        void bind(Settings owner, String key) {
            this.owner = owner;
            this.key = key;
        }

        public void save() {
            // Needs bind first, since owner is null before it. The whole object is written as JSON
            // under its key.
            owner.preferences.edit().putString(key, owner.gson.toJson(this)).apply();
        }
    }

    /**
     * The user's language and country, whether the studio offers courses, and the last body check
     * with the latest weight.
     */
    public static class UserSettings extends Stored {
        public String language;
        public String country;
        public boolean coursesExist;
        public Bodycheck bodycheck;
        public BodyMeasurement latestWeight;

        public void setBodycheck(Bodycheck bodycheck, BodyMeasurement latestWeight) {
            this.bodycheck = bodycheck;
            this.latestWeight = latestWeight;
        }
    }

    /**
     * The user's studio and its health points.
     */
    public static class StudioSettings extends Stored {
        public String studioId;
        public float healthPoints;

        public void setHealthPoints(float healthPoints) {
            this.healthPoints = healthPoints;
        }
    }

    /**
     * The projects the user's content is scoped to: the studio's project and its sub-projects.
     */
    public static class Project {
        public String ownProject;
        public String secondaryProject;
        public String primaryProject;
        public String sectionKey;
        public String courseProject;
        public int courseType;
        /** The project's tag (e.g. uploads to its photo missions carry it). */
        public String tag;
        /** The app's colors (0: none of its own). */
        public int primaryColor;
        public int accentColor;
        public ApplicationSettings.Options options = new ApplicationSettings.Options();

        /**
         * A null configuration, or one without options, sets both colors to 0 and options to a new
         * default. options is never null.
         */
        void applyConfiguration(Configuration c) {
            primaryColor = c == null ? 0 : c.primaryColor;
            accentColor = c == null ? 0 : c.accentColor;
            options = c == null || c.settings == null || c.settings.options == null ? new ApplicationSettings.Options() : c.settings.options;
        }

        /**
         * @return whether the app has colors of its own
         */
        public boolean hasCustomColors() {
            // 0 stands for none, so a color whose value is 0 also counts as none.
            return primaryColor != 0;
        }

        /**
         * Colors the refresh indicator with the app's primary color.
         */
        public void styleRefreshLayout(Context context, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl) {
            if (srl != null) {
                // Without custom colors, the app's primary color resource is used.
                srl.setColorSchemeColors(hasCustomColors() ? primaryColor : androidx.core.content.ContextCompat.getColor(context, de.fitmitlisa.R.color.primary));
            }
        }

        /**
         * @return whether appointments can be made at the studio: one is chosen
         */
        public boolean hasAppointments(String poiId) {
            return !Empty.isEmpty(poiId);
        }

        void fillFrom(UserProfileData data) {
            ownProject = data == null ? null : data.projectId;
            secondaryProject = data == null ? null : data.subprojectId;
            primaryProject = data == null ? null : data.subSubprojectId;
        }

        public String getDefaultProject() {
            return ownProject;
        }

        public String getOwnShopProject() {
            return secondaryProject;
        }
    }

    /**
     * Sets the app's configuration, whose colors and options the project takes.
     */
    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        project.applyConfiguration(configuration);
    }

    private void storeProfile(Profile p) {
        // the same profile is updated in place, so the screens holding it show the new values
        UserProfile up = profile != null && de.lorletec.common.utils.Compare.equalStrings(profile.id, p.getId()) ? profile : new UserProfile();
        up.id = p.getId();
        up.userId = userId;
        up.username = p.getUsername();
        up.avatar = MediaUtils.getThumbnailUrl(p.getSafeMedia());
        up.avatarUrl = up.avatar;
        // Membership comes from the new userData, which is why this runs after userData is
        // replaced.
        up.isMember = userData != null && userData.isStudioMember();
        up.details = ProfileDetails.storedCopyOf(p.details);
        up.appearanceData = ProfileDetails.storedCopyOf(p.details);
        // bodyData and profileData are never null.
        up.bodyData = p.body_data != null ? p.body_data : new BodyData();
        up.profileData = userData != null ? userData : new UserProfileData();
        profile = up;
        preferences.edit().putString("PROFILE", gson.toJson(up)).apply();
    }

    /**
     * @return the signed-in user's profile (an empty one when signed out)
     */
    public UserProfile getProfile() {
        // Signed out, each call returns a new empty profile, and changes to it are not kept.
        return profile != null ? profile : new UserProfile();
    }

    public UserProfile getUserProfile() {
        return getProfile();
    }

    /**
     * @return the user's studio, check-ins and points
     */
    public UserData getUserData() {
        UserData d = new UserData();
        if (userData != null) {
            d.poiId = userData.poiId;
            d.poiTitle = userData.poiTitle;
            d.poiCheckins = userData.checkinsNumber;
            d.poiMaxCheckins = userData.maxCheckinsNumber;
            d.fitPoints = userData.fitpointNumber;
        }
        // healthPoints come from the studio settings, even without userData.
        d.healthPoints = studioSettings.healthPoints;
        return d;
    }

    public ProfileState getProfileState() {
        return profileState;
    }

    public boolean isLivestreamsEnabled() {
        // Either livestream permission is enough.
        return projectData.isLivestreamsAllowed || projectData.isFnLivestreamsAllowed;
    }

    public boolean isShopEnabled() {
        return projectData.hasOwnShop;
    }

    public boolean isPhotostreamEnabled() {
        return projectData.enablePhotoStream;
    }

    public boolean isHealthEnabled() {
        return projectData.enableHC;
    }

    public boolean isEsolution() {
        return projectData.enableEsolution;
    }

    /**
     * @return whether the user's content spans a second project
     */
    public boolean isMultiProject() {
        return !Empty.isEmpty(project.secondaryProject);
    }

    /**
     * @return whether the user's studio offers the app's (A) or the studio's own (B) livestreams
     */
    public boolean hasProjectA() {
        return userData != null && userData.livestreamsFn;
    }

    public boolean hasProjectB() {
        return userData != null && userData.livestreamsGym;
    }

    /**
     * @return whether the project shows livestreams, from the default project when the studio
     * offers none
     */
    public boolean hasDefaultProject() {
        return isLivestreamsEnabled();
    }

    /**
     * @return whether the signed-in user can book courses: the project allows bookings and the
     * studio offers courses
     */
    public boolean canBookCourses(Prefs prefs, AuthDataStore authDataStore) {
        // All three must hold. coursesExist is taken from the stored user settings.
        return prefs.isAuthenticated() && projectData.isBookingAllowed && userSettings.coursesExist;
    }

    /**
     * The user's studio, check-ins and points, as the home shows them.
     */
    public static class UserData {
        public String poiId;
        public String poiTitle;
        public String poiSlug;
        public int poiCheckins;
        public int poiMaxCheckins;
        public int fitPoints;
        public float healthPoints;
    }

    /**
     * The state of the user's profile on this device: when the notifications were last read.
     */
    public static class ProfileState extends Stored {
        public java.util.Date lastNotificationsRead;
    }
}
