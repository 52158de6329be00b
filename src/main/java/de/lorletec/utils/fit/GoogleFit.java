/*
 * Reads Google Fit sessions of a time interval from all apps and hands them to a GFitDataLoad
 * callback as GFitSession objects. The constructor turns the chosen metrics into FitnessOptions.
 * loadSessions stores the interval and callback, then either reads at once or first asks for
 * permission through the fragment. In the latter case the fragment must forward its result to
 * onActivityResult, which performs the read with the stored values. A successful read wraps each
 * session and folds all its data sets into it before the callback receives the list.
 */
package de.lorletec.utils.fit;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p> Abstraction to easy access google fit for reading our user specific sessions/activity data </p>
 */

public class GoogleFit {

    private Fragment fragment;
    private PackageManager packageManager;
    private FitnessOptions fitnessOptions;
    /**
     * Kept as fields because the read may happen later, in onActivityResult after the permission
     * dialog, rather than inside loadSessions.
     */
    private long startTime, endTime;
    /**
     * Replaced on every loadSessions call; a callback from an earlier, still pending call is no
     * longer notified.
     */
    private GFitDataLoad loadCallback;
    private boolean readSteps, readDistance, readHeartRate, readCalories;

    /**
     * The same four flags later choose which types readSessions requests, so the permissions asked
     * for and the data read stay in step.
     */
    public GoogleFit(PackageManager packageManager, Fragment fragment, boolean steps, boolean distance, boolean heartRate, boolean calories) {
        this.fragment = fragment;
        this.packageManager = packageManager;
        this.readSteps = steps;
        this.readDistance = distance;
        this.readHeartRate = heartRate;
        this.readCalories = calories;

        FitnessOptions.Builder builder = FitnessOptions.builder();

        if (readSteps) {
            builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA);
        }

        if (readDistance) {
            builder.addDataType(DataType.TYPE_DISTANCE_DELTA);
        }

        if (readHeartRate) {
            // Heart rate needs both the raw bpm type and the aggregate summary, and readSessions
            // reads both.
            builder.addDataType(DataType.TYPE_HEART_RATE_BPM);
            builder.addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY);
        }

        if (readCalories) {
            builder.addDataType(DataType.TYPE_CALORIES_EXPENDED);
        }
        fitnessOptions = builder.build();
    }

    private void readSessions(final GoogleSignInAccount gsa) {
        // Returns without notifying the callback, so in this case the caller hears neither success
        // nor error.
        if (gsa == null || fragment.getContext() == null) {
            return;
        }

        // Covers startTime to endTime in milliseconds for sessions of any app; server queries let
        // the read include data held by the Fit service, not only on the device.
        SessionReadRequest.Builder builder = new SessionReadRequest.Builder().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS).readSessionsFromAllApps().enableServerQueries();

        if (readSteps) {
            builder.read(DataType.TYPE_STEP_COUNT_DELTA);
        }
        if (readDistance) {
            builder.read(DataType.TYPE_DISTANCE_DELTA);
        }
        if (readCalories) {
            builder.read(DataType.TYPE_CALORIES_EXPENDED);
        }
        if (readHeartRate) {
            builder.read(DataType.TYPE_HEART_RATE_BPM);
            builder.read(DataType.AGGREGATE_HEART_RATE_SUMMARY);
        }
        Fitness.getSessionsClient(fragment.getContext(), gsa)
                .readSession(builder.build())
                .addOnSuccessListener(new OnSuccessListener<SessionReadResponse>() {
                    @Override
                    public void onSuccess(SessionReadResponse sessionReadResponse) {
                        // Each session gets a fresh wrapper, and every data set belonging to it
                        // goes through addDataSet so the averages span the whole session.
                        List<Session> sessions = sessionReadResponse.getSessions();
                        ArrayList<GFitSession> userSessions = new ArrayList<>();
                        for (Session session : sessions) {
                            GFitSession fSession = new GFitSession(session, packageManager);
                            userSessions.add(fSession);
                            List<DataSet> dataSets = sessionReadResponse.getDataSet(session);
                            for (DataSet dataSet : dataSets) {
                                fSession.addDataSet(dataSet);
                            }
                        }

                        if (loadCallback != null) {
                            loadCallback.onSessionsLoaded(userSessions);
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (loadCallback != null) {
                            // The localized message may be null, which the callback then receives
                            // as the error text.
                            loadCallback.onError(e.getLocalizedMessage());
                        }
                    }
                });
    }


    /**
     * Loads the {@link GFitSession}s form google fit. Other way is to call onActivityResult() and trigger this method.
     */
    public void loadSessions(long startTime, long endTime, GFitDataLoad loadResult) {
        // Returns without any callback when the fragment is gone, detached or not visible.
        if (fragment == null || fragment.getContext() == null || !fragment.isVisible()) {
            // we might be already dead
            return;
        }

        this.startTime = startTime;
        this.endTime = endTime;

        loadCallback = loadResult;
        GoogleSignInAccount gsa = GoogleSignIn.getLastSignedInAccount(fragment.getContext());
        // Request code 1 must match the check in onActivityResult, which continues the load once
        // the user has answered.
        if (!GoogleSignIn.hasPermissions(gsa, fitnessOptions)) {
            // Here the one-time permission will be asked
            GoogleSignIn.requestPermissions(fragment,
                    1,
                    gsa,
                    fitnessOptions);
        } else {
            // with the given account read the activity sessions
            readSessions(gsa);
        }
    }

    /**
     * The callback onActivityResult() with the corresponding requestCode should be provided (e.g. in a Fragment)
     */
    public void onActivityResult(int requestCode, int resultCode) {
        // A refused permission is reported as an error, so the caller can offer the sync again;
        // results of other requests are not ours.
        if (resultCode == Activity.RESULT_OK && requestCode == 1
                && fragment.getContext() != null) {
            // Reads the account again after the grant and uses the interval and callback stored by
            // loadSessions.
            readSessions(GoogleSignIn.getLastSignedInAccount(fragment.getContext()));
        } else if (requestCode == 1 && loadCallback != null) {
            // Also reached with RESULT_OK when the fragment has lost its context; the callback
            // then gets a null error text.
            loadCallback.onError(null);
        }
    }
}
