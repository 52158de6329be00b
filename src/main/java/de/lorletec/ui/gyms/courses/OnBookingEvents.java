package de.lorletec.ui.gyms.courses;

import java.util.HashMap;

/**
 * A screen that hands the parameters of its booking events to the course screens it opens.
 */
public interface OnBookingEvents {

    /**
     * @param position the position of the course opened, -1 for none
     * @return the parameters, or null
     */
    HashMap<String, Object> getEventParams(int position);
}
