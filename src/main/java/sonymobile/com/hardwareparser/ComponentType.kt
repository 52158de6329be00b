package sonymobile.com.hardwareparser

/**
 * The parts of the hardware parser whose use is tracked.
 */
enum class ComponentType {
    /**
     * Machine is the only part tracked.
     */
    Machine
}
