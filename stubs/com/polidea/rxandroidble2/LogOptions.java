// Stand-in for RxAndroidBle's (com.polidea.rxandroidble2, an AAR) log settings: the log level.
package com.polidea.rxandroidble2;

public class LogOptions {

    final Integer logLevel;

    private LogOptions(Integer logLevel) {
        this.logLevel = logLevel;
    }

    public static class Builder {
        private Integer logLevel;

        /** A android.util.Log priority; Integer.MAX_VALUE logs nothing. */
        public Builder setLogLevel(Integer logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(logLevel);
        }
    }
}
