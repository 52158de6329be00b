package de.lorletec.api.model;

import de.lorletec.api.modelnoproguard.project.ProjectDataModel;

/**
 * The result of loading a project's settings: the project, the project its health data come
 * from, and which parts of the stored settings changed.
 */
public class ProjectSettingsLoadResult {

    public ProjectDataModel project;
    /**
     * Held as an id string, not as a ProjectDataModel like project.
     */
    public String hCWGProject;
    public boolean pendingUpdateUserData;
    public boolean hasProjectChanges;
    /**
     * The flags start false; each one is set only for a part that changed.
     */
    public boolean changedPoi;
    public boolean changedHealthPoints;
    public boolean changedFitPoints;
    public boolean changedPhotostream;
    public boolean changedShopVisibility;
    public boolean changedLivestreams;
    public boolean changedEsolution;
}
