/*
 * Integer identifiers of string resources; channel_beacons_name supplies the beacons notification
 * channel name in BleSensorManager.create.
 */
package de.lorletec.elnoro;

public final class R$string {
    public static final int channel_beacons_name = 2131951777;
    public static final int string_2131952054 = 2131952054;
    public static final int string_2131952352 = 2131952352;
    public static final int string_2131953150 = 2131953150;

    private R$string() {}
}
