package sonymobile.com.hardwareparser.model

/**
 * An exercise that a machine offers.
 */
class Exercise
