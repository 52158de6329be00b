package sonymobile.com.hardwareparser.tracking

import android.util.Log
import sonymobile.com.hardwareparser.ComponentType

/**
 * Tracks the use of the parser's parts: each call names the part and what was done with it.
 */
object Tracker {

    @JvmStatic
    fun track(component: ComponentType, action: Int) {
        // Logged at debug level only. The action shows as its bare number.
        Log.d("HardwareParser", "$component $action")
    }
}
