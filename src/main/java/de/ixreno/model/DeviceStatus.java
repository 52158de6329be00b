package de.ixreno.model;

/**
 * Connection state of a {@link MatrixDevice}: connecting1 while the link is being made (with the
 * attempt number), connecting2 while its services are set up, then connected or disconnected.
 */
public enum DeviceStatus {
    /**
     * connect posts it with 1 as the attempt number.
     */
    connecting1,
    connecting2,
    connected,
    disconnected
}
