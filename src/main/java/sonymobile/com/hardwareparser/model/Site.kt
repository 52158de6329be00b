package sonymobile.com.hardwareparser.model

class Site {

    fun hasBeacon(tag: String): Boolean {
        // With no beacon list, no tag matches; comparison is exact string equality.
        return beacon?.contains(tag) ?: false
    }

    /**
     * Name of this site
     */
    var name: String? = null

    /**
     * Tags defining this site
     */
    var beacon : ArrayList<String>? = null
}
