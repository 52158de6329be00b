package sonymobile.com.hardwareparser.model

import sonymobile.com.hardwareparser.ComponentType
import sonymobile.com.hardwareparser.tracking.Tracker

class Machine {

    /**
     * Sensor definition
     */
    private var sensors: ArrayList<Sensor>?  = null

    /**
     * Exercise definition
     */
    var exercises = ArrayList<Exercise>()

    /**
     * Identifier
     */
    var _id : String?  = null

    /**
     * Exercise type: reps_only, tag_only, info_only
     */
    var type : String?  = null

    /**
     * Equipment tag
     */
    var tag : String? = null

    /**
     * Parameter definition
     */
    var stack: Stack? = null

    enum class Type {
        reps_only,
        tag_only,
        info_only
    }

    /**
     * Returns what type of activity this machine has
     * @see Type
     */
    fun getMachineType() : Type {
        Tracker.track(ComponentType.Machine, 2)
        if (type != null)
            // valueOf needs the exact constant name, so a type string outside reps_only, tag_only
            // or info_only throws IllegalArgumentException.
            return Type.valueOf(type!!)

        // With no type set, the machine counts as reps_only.
        return Type.reps_only
    }

    /**
     * Check if given Mac-address matches any of the available sensor items
     */
    fun hasMac(mac: String): Boolean {
        Tracker.track(ComponentType.Machine, 1)
        // A null or empty sensor list never matches, so the result is false.
        sensors?.let {
            if (it.isNotEmpty()) {
                for (sensor in it) {
                    // Comparison is exact and case-sensitive, so differently cased MAC text does
                    // not match.
                    if (mac == sensor.mac)
                        return true
                }
            }
        }
        return false
    }
}
