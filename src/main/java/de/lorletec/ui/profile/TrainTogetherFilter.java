package de.lorletec.ui.profile;

import de.lorletec.common.utils.Empty;

/**
 * The filter of the train-together search: gender, city, sport and studio (each optional).
 */
public class TrainTogetherFilter {
    public String gender;
    public String city;
    public String sport;
    public String studioId;

    /**
     * @return true when nothing is filtered
     */
    public boolean isEmpty() {
        // All four fields must be empty to count as no filter. Any one set field makes it a
        // filter.
        return Empty.isEmpty(gender) && Empty.isEmpty(city) && Empty.isEmpty(sport) && Empty.isEmpty(studioId);
    }
}
