// Stand-in for Play services fitness (served only as an AAR): reads the device's sessions (see
// data.FitnessStore) for an account that was granted every data type read.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.FitnessStore;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

public class SessionsClient {

    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        FitnessOptions.Builder needed = FitnessOptions.builder();
        for (DataType type : request.getDataTypes()) {
            needed.addDataType(type);
        }
        if (!GoogleSignIn.hasPermissions(account, needed.build())) {
            return Tasks.forException(new SecurityException("4: The user must be signed in to make this API call."));
        }
        try {
            // Unlike the public client, whose task completes later from the Google Fit service,
            // this task is already complete. Its sessions come from FitnessStore's local JSON
            // file, and any read or parse error fails the task.
            return Tasks.forResult(new SessionReadResponse(FitnessStore.read(request.getStartTime(TimeUnit.MILLISECONDS),
                    request.getEndTime(TimeUnit.MILLISECONDS), request.getDataTypes())));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
