/*
 * Plain holder pairing an id with an occurrence time and a distance kept as text, all set by the
 * constructor.
 */
package de.lorletec.api.model;

import java.util.Date;

public class RuntasticDayModel {
    public Date occurredAt;
    public String distance;
    public String id;

    public RuntasticDayModel(String id, Date occurredAt, String distance) {
        this.occurredAt = occurredAt;
        this.distance = distance;
        this.id = id;
    }
}
