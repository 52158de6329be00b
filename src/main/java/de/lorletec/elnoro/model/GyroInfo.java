package de.lorletec.elnoro.model;

/**
 * The gyro's settings (Meas/Gyro/Info).
 */
public class GyroInfo {
}
