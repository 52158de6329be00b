// Stand-in for androidx.work (served only as an AAR): WorkManager's settings, which the Application
// provides through Configuration.Provider.
package androidx.work;

import android.util.Log;

public final class Configuration {

    private final int minimumLoggingLevel;

    private Configuration(Builder builder) {
        this.minimumLoggingLevel = builder.minimumLoggingLevel;
    }

    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    public static final class Builder {
        private int minimumLoggingLevel = Log.INFO;

        public Builder setMinimumLoggingLevel(int loggingLevel) {
            this.minimumLoggingLevel = loggingLevel;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }

    public interface Provider {
        Configuration getWorkManagerConfiguration();
    }
}
