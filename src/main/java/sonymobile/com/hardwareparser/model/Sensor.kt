package sonymobile.com.hardwareparser.model

/**
 * A sensor of a machine, known by its MAC address.
 */
class Sensor {
    /**
     * Null until set.
     */
    var mac: String? = null
}
