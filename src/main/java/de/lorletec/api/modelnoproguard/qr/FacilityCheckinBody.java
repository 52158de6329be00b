package de.lorletec.api.modelnoproguard.qr;

/**
 * The body of a facility check-in: which facility (e.g. "solarium").
 */
public class FacilityCheckinBody {

    /**
     * Snake case, because the JSON key must read facility_type.
     */
    public String facility_type;

    public FacilityCheckinBody(String facilityType) {
        this.facility_type = facilityType;
    }
}
