package de.lorletec.core.jobs.system;

import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.model.EditProfileListTypes;

/**
 * Brings the prefs of an earlier app version up to date: fills in the import switches from the
 * server when they are missing, then stamps the current version so the job runs once.
 */
public class MigrationsJob extends LSJob<Void> {

    private final long lastVersion;

    public MigrationsJob(long lastVersion) {
        this.lastVersion = lastVersion;
    }

    @Override
    protected Void loadData() {
        // The import switches came with version 302221000.
        if (lastVersion < 302221000L && !prefs.contains(EditProfileListTypes.settings_runtastics_duration.name())) {
            // Runs only when an older version left no import switches stored. A null answer leaves
            // the prefs untouched.
            RuntasticSettings s = authService.loadImportSettings();
            if (s != null) {
                Prefs.putImportSettings(prefs.edit(), s).apply();
            }
        }
        // The stamp is written even when the server gave no settings. It lies above the 302221000
        // threshold, so a run that gets it as lastVersion skips the import.
        prefs.edit().putLong("VERSION", 302221100L).apply();
        return null;
    }
}
