package de.lorletec.common.beacons;

/**
 * Client interface to consume the heartrate beats
 */
public interface HrConsumerInterface {

    /**
     * {@link #onHeartRate(float)} shouldn't do anything if its disabled.
     */
    boolean isEnabled();

    /**
     * Receives a heart rate value
     */
    void onHeartRate(float heartRate);

    /**
     * Enable listening to {@link #onHeartRate(float)}
     */
    void enable();

    /**
     * Disables the consumer and frees any data that could occupy memory
     */
    void release();

    /**
     * Type of this consumer
     */
    int getType();
}
