package de.lorletec.elnoro.model;

/**
 * A magnetometer notification (Meas/Magn/rate).
 */
public class MagneticField {
}
