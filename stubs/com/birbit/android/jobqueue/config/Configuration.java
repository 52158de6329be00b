// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): the JobManager's
// settings.
package com.birbit.android.jobqueue.config;

import android.content.Context;

import com.birbit.android.jobqueue.di.DependencyInjector;
import com.birbit.android.jobqueue.log.CustomLogger;

public class Configuration {

    private Context appContext;
    private DependencyInjector injector;
    private CustomLogger customLogger;
    private int minConsumerCount = 0;
    private int maxConsumerCount = 5;

    private Configuration() {
    }

    public Context getAppContext() {
        return appContext;
    }

    public DependencyInjector getInjector() {
        return injector;
    }

    public CustomLogger getCustomLogger() {
        return customLogger;
    }

    public int getMinConsumerCount() {
        return minConsumerCount;
    }

    public int getMaxConsumerCount() {
        return maxConsumerCount;
    }

    /**
     * This builder sets only the context, injector, logger and consumer counts; the library's
     * builder also sets the load factor, the consumer keep-alive time, an id, and the network and
     * timer helpers.
     */
    public static final class Builder {
        private final Configuration configuration = new Configuration();

        public Builder(Context context) {
            configuration.appContext = context.getApplicationContext();
        }

        public Builder injector(DependencyInjector injector) {
            configuration.injector = injector;
            return this;
        }

        public Builder customLogger(CustomLogger logger) {
            configuration.customLogger = logger;
            return this;
        }

        public Builder minConsumerCount(int count) {
            configuration.minConsumerCount = count;
            return this;
        }

        public Builder maxConsumerCount(int count) {
            configuration.maxConsumerCount = count;
            return this;
        }

        public Configuration build() {
            if (configuration.maxConsumerCount < 1) {
                configuration.maxConsumerCount = 1;
            }
            if (configuration.minConsumerCount > configuration.maxConsumerCount) {
                configuration.minConsumerCount = configuration.maxConsumerCount;
            }
            return configuration;
        }
    }
}
