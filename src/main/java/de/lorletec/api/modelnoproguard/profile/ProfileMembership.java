package de.lorletec.api.modelnoproguard.profile;

/**
 * A profile's membership (its plan comes in references.membership_membership_plan).
 */
public class ProfileMembership {
}
