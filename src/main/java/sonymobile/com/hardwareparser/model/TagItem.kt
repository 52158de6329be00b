/*
 * Pairs an optional Site with an optional Machine as one value.
 */
package sonymobile.com.hardwareparser.model

/**
 * Either part may be null; equality compares both.
 */
data class TagItem (
        val site : Site?,
        val machine : Machine?
)
