// Stand-in for Play services fitness (served only as an AAR): the sessions read and their
// readings.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.FitnessStore;
import com.google.android.gms.fitness.data.Session;

import java.util.List;

public class SessionReadResponse {

    private final List<Session> sessions;

    public SessionReadResponse(List<Session> sessions) {
        this.sessions = sessions;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public List<DataSet> getDataSet(Session session) {
        return FitnessStore.dataSets(session);
    }
}
