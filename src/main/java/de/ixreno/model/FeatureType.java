package de.ixreno.model;

/**
 * Values a fitness machine reports.
 */
public enum FeatureType {
    /**
     * Keys of IndoorBikeDataParser's values; a type never reported reads as 0.
     */
    current_speed,
    current_power,
    resistance_level,
    total_distance
}
