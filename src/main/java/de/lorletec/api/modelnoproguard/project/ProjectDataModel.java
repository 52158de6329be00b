package de.lorletec.api.modelnoproguard.project;

import com.google.gson.annotations.SerializedName;

/**
 * A project (an app's tenant data) as the backend sends it.
 */
public class ProjectDataModel {

    @SerializedName("_id")
    public String id;
    public String name;
    public ProjectSettings settings;
    public ApplicationSettings application_settings;

    public boolean isBarmerLoginEnabled() {
        // False when settings is missing, so callers need no null check.
        return settings != null && settings.enableBarmerLoginCodes;
    }
}
