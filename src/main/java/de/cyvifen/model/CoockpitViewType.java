package de.cyvifen.model;

/**
 * The tiles of the cockpit.
 */
public enum CoockpitViewType {
    /**
     * The names shared with FeatureType are spelled the same there.
     */
    heart_rate,
    elapsed_time,
    current_speed,
    resistance_level,
    current_power,
    total_distance
}
