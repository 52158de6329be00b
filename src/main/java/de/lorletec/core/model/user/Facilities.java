/*
 * Describes a member-group facility. Each is-method compares facility_type with its own fixed
 * string, so at most one of them is true, and all are false when facility_type is null or any
 * other value.
 */
package de.lorletec.core.model.user;

/**
 * A facility of a member group; facility_type tells which feature it unlocks.
 */
public class Facilities {

    public String title;
    public boolean is_active;
    public String facility_type;

    public boolean isFnLivestreams() {
        return "fn_livestreams".equals(facility_type);
    }

    public boolean isGymLivestreams() {
        return "gym_livestreams".equals(facility_type);
    }

    public boolean isOnlineWorkout() {
        return "online_workout".equals(facility_type);
    }

    public boolean isScale() {
        return "scale".equals(facility_type);
    }

    public boolean isFnCompanyFitness() {
        return "fn_company_fitness".equals(facility_type);
    }

    public boolean isCompanyFitness() {
        return "company_fitness".equals(facility_type);
    }
}
