// Stand-in for Play services fitness (served only as an AAR): which sessions to read (a time
// interval) and which of their data types.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {

    private final long startMillis;
    private final long endMillis;
    private final Set<DataType> dataTypes;

    private SessionReadRequest(Builder b) {
        this.startMillis = b.startMillis;
        this.endMillis = b.endMillis;
        this.dataTypes = new LinkedHashSet<>(b.dataTypes);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public Set<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private final Set<DataType> dataTypes = new LinkedHashSet<>();

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            this.startMillis = unit.toMillis(startTime);
            this.endMillis = unit.toMillis(endTime);
            return this;
        }

        /** The stand-in holds the sessions of all apps on the device. */
        public Builder readSessionsFromAllApps() {
            return this;
        }

        /** The stand-in has no server copy beside the device's sessions. */
        public Builder enableServerQueries() {
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public SessionReadRequest build() {
            if (endMillis <= startMillis) {
                throw new IllegalStateException("Invalid time interval");
            }
            return new SessionReadRequest(this);
        }
    }
}
