package de.lorletec.api.modelnoproguard.profile;

/**
 * A participant of a vacation.
 */
public class VacationProfileModel {
}
