package sonymobile.com.hardwareparser.model

/**
 * The parameters (weight stack) of a machine.
 */
class Stack
