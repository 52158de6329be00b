package de.lorletec.api.modelnoproguard.profile;

import java.io.Serializable;

/**
 * A participant of a vacation.
 */
public class VacationProfileModel implements Serializable {
}
