// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Log (served only as an AAR): the
// player's log level switch, as the Application sets it.
package com.google.android.exoplayer2.util;

public final class Log {

    public static final int LOG_LEVEL_ALL = 0;
    public static final int LOG_LEVEL_OFF = Integer.MAX_VALUE;

    private static volatile int logLevel = LOG_LEVEL_ALL;

    private Log() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
