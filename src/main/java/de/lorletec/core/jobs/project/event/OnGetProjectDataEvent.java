package de.lorletec.core.jobs.project.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.ProjectSettingsLoadResult;

/**
 * The result of {@link de.lorletec.core.jobs.project.GetProjectDataJob}: the loaded project.
 */
public class OnGetProjectDataEvent extends BaseEventIdJobEvent<ProjectSettingsLoadResult> {
    /**
     * No page is passed, because the data is one load result holding the project.
     */
    public OnGetProjectDataEvent(String eventId) {
        super(eventId);
    }
}
