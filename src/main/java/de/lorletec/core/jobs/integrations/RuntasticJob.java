/*
 * Runs one of three Runtastic integration actions through ActivityApi, chosen by the params'
 * action number: fetch an authorization URL for the app's deep-link redirect, send the user's
 * tracked-field settings, or pull those settings into local prefs. Both settings actions end by
 * calling subscribe when any of the four fields is on and unsubscribe when none is. Only action 0
 * can yield a result object. The other actions return null, so their event carries no data.
 * Callers build params with createParams, setAction and setTrackables, then createJob.
 */
package de.lorletec.core.jobs.integrations;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.import_model.RuntasticGetAuthResult;
import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.deeplink.DeepLinkActivity;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import javax.inject.Inject;

public class RuntasticJob extends LSJob<RuntasticJob.RuntasticJobResult> {

    public static RuntasticJobJobParams createParams(String q) {
        return new RuntasticJobJobParams(q);
    }

    @Inject
    ActivityApi api;

    public RuntasticJob(RuntasticJobJobParams p) {
        super(p);
    }

    @Override
    protected BaseEventIdJobEvent<RuntasticJobResult> newEventInstance() {
        return new RuntasticJobEvent(eventId);
    }

    @Override
    protected RuntasticJobResult loadData() {
        RuntasticJobJobParams p = (RuntasticJobJobParams) jobParams;

        // An action outside 0 to 2 matches no case and falls through to the final null return.
        switch (p.action) {
            case 0: {
                // The redirect URI is passed so the authorization flow can lead back into the app.
                // A null answer or an empty URL leads to break and a null result.
                RuntasticGetAuthResult d = api.runtasticGetAuth(DeepLinkActivity.getRedirectUri()).data;
                if (d != null && !Empty.isEmptyString(d.url)) {
                    RuntasticJobResult r = new RuntasticJobResult();
                    r.url = d.url;
                    return r;
                }
            }
            break;
            case 1: {
                // Settings are sent before the subscription call. For example, only pace true
                // still subscribes, and all four false unsubscribes.
                api.runtasticSetSettings(new RuntasticSettings(p.duration, p.distance, p.pace, p.calories));

                if (p.duration || p.distance || p.pace || p.calories) {
                    // A failing subscribe is only printed, so the job still completes. The
                    // unsubscribe call in the else branch has no such catch.
                    try {
                        api.runtasticSubscribe();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    api.runtasticUnsubscribe();
                }
            }
            break;
            case 2: {
                RuntasticSettings s = api.runtasticGetSettings().data;
                if (s == null) {
                    break;
                }

                // Server values overwrite the local switches, stored under the names of the
                // matching EditProfileListTypes entries.
                prefs.putBoolean(EditProfileListTypes.settings_runtastics_duration.name(), s.duration);
                prefs.putBoolean(EditProfileListTypes.settings_runtastics_distance.name(), s.distance);
                prefs.putBoolean(EditProfileListTypes.settings_runtastics_pace.name(), s.pace);
                prefs.putBoolean(EditProfileListTypes.settings_runtastics_calories.name(), s.calories);

                // The same rule as action 1 is applied to the loaded values, so the subscription
                // matches what the server holds.
                if (s.duration || s.distance || s.pace || s.calories) {
                    try {
                        api.runtasticSubscribe();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    api.runtasticUnsubscribe();
                }
            }
        }
        // Actions 1 and 2, and an action 0 without a URL, all end here with no data.
        return null;
    }


    public static class RuntasticJobJobParams extends JobParams<RuntasticJob> {

        // 0 = get auth url, 1 = set user settings, 2 = load user settings
        public int action;

        /**
         * Boxed, so they stay null until setTrackables is called. Action 1 needs them set before
         * it runs.
         */
        public Boolean duration, distance, pace, calories;

        public RuntasticJobJobParams(String q) {
            super(q);
        }

        @Override
        public RuntasticJob createJob() {
            return new RuntasticJob(this);
        }

        public RuntasticJobJobParams setAction(int action) {
            this.action = action;
            return this;
        }

        public RuntasticJobJobParams setTrackables(boolean duration, boolean distance, boolean pace, boolean calories) {
            this.duration = duration;
            this.distance = distance;
            this.pace = pace;
            this.calories = calories;
            return this;
        }
    }

    public static class RuntasticJobEvent extends BaseEventIdJobEvent<RuntasticJobResult> {
        public RuntasticJobEvent(String eventId) {
            super(eventId);
        }
    }

    /**
     * Only url is filled here, by action 0.
     */
    public static class RuntasticJobResult {
        public String url;
        public UserActivity activity;
    }

}
