package de.lorletec.utils;

import de.lorletec.common.utils.Strings;
import de.lorletec.core.model.gyms.Poi;

/**
 * POI helpers.
 */
public class PoiUtils {

    /**
     * @return "street, zip city" of the POI, leaving out the parts it lacks
     */
    public static String getAddress(Poi poi) {
        StringBuilder sb = new StringBuilder();
        if (!Strings.isBlank(poi.getStreet())) {
            sb.append(poi.getStreet().trim());
        }
        // Zip and city are joined by a space, then trimmed, so a city alone shows without a
        // leading space.
        String place = ((Strings.isBlank(poi.getZip()) ? "" : poi.getZip().trim()) + " "
                + (Strings.isBlank(poi.getCity()) ? "" : poi.getCity().trim())).trim();
        if (!place.isEmpty()) {
            // The comma goes only between two parts; a POI with no parts gives "".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(place);
        }
        return sb.toString();
    }
}
