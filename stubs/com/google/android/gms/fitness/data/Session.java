// Stand-in for Play services fitness (served only as an AAR): a recorded activity session of an
// app, with the readings recorded during it.
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Session {

    private final String identifier;
    private final String name;
    private final String description;
    private final String appPackageName;
    private final String activity;
    private final long startMillis;
    private final long endMillis;
    /**
     * The public Session carries no readings, which are reached through
     * SessionReadResponse.getDataSet(session). Here each session keeps its own readings, which
     * FitnessStore.dataSets returns.
     */
    final List<DataSet> dataSets;

    Session(String identifier, String name, String description, String appPackageName, String activity,
            long startMillis, long endMillis, List<DataSet> dataSets) {
        this.identifier = identifier;
        this.name = name;
        this.description = description;
        this.appPackageName = appPackageName;
        this.activity = activity;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dataSets = dataSets;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }
}
