/*
 * Receives the day records loaded for the month that starts at the given date.
 */
package de.brisarex.importData.calendarview;

import de.lorletec.api.model.RuntasticDayModel;

import java.util.Date;
import java.util.List;

public interface CalendarDataCallbacks {
    void onDaysLoaded(Date monthStartDate, List<RuntasticDayModel> models);
}
