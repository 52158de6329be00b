package de.lorletec.core.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import de.lorletec.api.modelnoproguard.profile.BodyMeasurement;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.model.Country;
import de.lorletec.core.db.model.ProjectData;
import de.lorletec.core.db.model.UserProfileData;
import de.lorletec.core.db.model.UserProfileData_Table;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.User;

/**
 * The signed-in user's stored state: the account, the profile data and the project settings kept
 * in the local database, and the user's and studio's settings kept beside them.
 */
public class Settings {

    private static final String PREFS = "settings";

    private final SharedPreferences preferences;
    private final Gson gson;

    public User user;
    public Project project = new Project();
    private ProjectData projectData;
    private UserProfileData userData;
    private UserSettings userSettings;
    private StudioSettings studioSettings;

    public Settings(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.gson = gson;
        load();
    }

    private void load() {
        user = gson.fromJson(preferences.getString("USER", null), User.class);
        userSettings = read("USER_SETTINGS", UserSettings.class);
        studioSettings = read("STUDIO_SETTINGS", StudioSettings.class);
        projectData = SQLite.select().from(ProjectData.class).querySingle();
        if (projectData == null) {
            projectData = new ProjectData();
        }
        String profileId = preferences.getString("PROFILE_ID", null);
        if (!Empty.isEmpty(profileId)) {
            userData = SQLite.select().from(UserProfileData.class)
                    .where(UserProfileData_Table.idProperty.eq(profileId)).querySingle();
        }
        project.fillFrom(userData);
    }

    private <T extends Stored> T read(String key, Class<T> type) {
        T value = gson.fromJson(preferences.getString(key, null), type);
        if (value == null) {
            try {
                value = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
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
        country.code = userSettings.country;
        return country;
    }

    /**
     * Keeps the signed-in user and the profile's data.
     */
    public void storeUser(User user, String profileId, Profile profile) {
        this.user = user;
        preferences.edit()
                .putString("USER", gson.toJson(user))
                .putString("PROFILE_ID", profileId)
                .apply();
        applyProfile(profile, true);
    }

    /**
     * Keeps the data of the user's edited profile; the studio data stored before stays unless
     * the profile names another.
     */
    public void updateProfile(Profile profile, boolean withProjectSettings, boolean ignoreNews) {
        applyProfile(profile, false);
    }

    private void applyProfile(Profile profile, boolean styleActive) {
        if (profile == null) {
            return;
        }
        userData = new UserProfileData(profile, userData, styleActive);
        userData.save();
        project.fillFrom(userData);

        userSettings.language = profile.language;
        userSettings.country = profile.country;
        userSettings.save();
        studioSettings.studioId = profile.getSafeSettings().getStudioId();
        studioSettings.save();
    }

    /**
     * Forgets the user (sign-out, guest entry).
     */
    public void clear() {
        preferences.edit().clear().apply();
        user = null;
        userData = null;
        project = new Project();
        userSettings = read("USER_SETTINGS", UserSettings.class);
        studioSettings = read("STUDIO_SETTINGS", StudioSettings.class);
    }

    /**
     * Settings kept in the preferences beside the database.
     */
    abstract static class Stored {
        private transient Settings owner;
        private transient String key;

        void bind(Settings owner, String key) {
            this.owner = owner;
            this.key = key;
        }

        public void save() {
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
}
