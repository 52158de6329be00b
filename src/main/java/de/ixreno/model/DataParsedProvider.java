package de.ixreno.model;

/**
 * Latest values parsed from a device's data.
 */
public interface DataParsedProvider {

    /**
     * The latest value, 0 when the device hasn't reported it.
     */
    float getValue(FeatureType type);

    /**
     * True until the first data arrives.
     */
    boolean isEmpty();
}
