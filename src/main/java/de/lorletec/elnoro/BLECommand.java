package de.lorletec.elnoro;

/**
 * A command for the Elnoro connection thread: the device's address and whether the system
 * reconnects it by itself (then the thread leaves it alone).
 */
public class BLECommand {
    public final String mac;
    public final boolean autoConnect;

    /**
     * Both fields are final, so a changed address or mode needs a new command.
     */
    public BLECommand(String mac, boolean autoConnect) {
        this.mac = mac;
        this.autoConnect = autoConnect;
    }
}
