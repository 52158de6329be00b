package de.lorletec.ui.gyms;

/**
 * A city of the gym locations.
 */
public class Cities {

    /**
     * Public and mutable with no default, so it stays null until assigned.
     */
    public String name;
}
