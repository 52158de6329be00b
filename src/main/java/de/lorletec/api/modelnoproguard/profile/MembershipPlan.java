package de.lorletec.api.modelnoproguard.profile;

/**
 * A membership plan.
 */
public class MembershipPlan {
}
