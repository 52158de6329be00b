// Stand-in for the device SDK's (MDS) log settings: a level and whether the SDK's log also goes to
// the system log.
package com.elnoro.mds;

public final class Logger {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }

    private static volatile boolean pipeToOSLogging = true;

    private Logger() {
    }

    public static void setPipeToOSLoggingEnabled(boolean enabled) {
        pipeToOSLogging = enabled;
    }
}
