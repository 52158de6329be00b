package de.lorletec.core.model.courses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * The bookings of one course date: its tickets, and those reserved or sold.
 */
public class Booking implements Serializable {

    @SerializedName("_id")
    public String id;
    public Date date;
    public int total_tickets;
    public int reserved_tickets;
    public int sold_tickets;
    /** The date as shown in lists; set by the job that loads the bookings. */
    public transient String dateStr;

    /**
     * @return the tickets neither reserved nor sold
     */
    public int getFreeTickets() {
        // For example, 20 total, 5 reserved and 12 sold gives 3. The result can go below zero when
        // more tickets are reserved or sold than the total.
        return total_tickets - reserved_tickets - sold_tickets;
    }
}
