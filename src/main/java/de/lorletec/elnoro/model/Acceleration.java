package de.lorletec.elnoro.model;

/**
 * An accelerometer notification (Meas/Acc/rate).
 */
public class Acceleration {
}
