/*
 * Drives the training area of a home-screen fragment. It picks one of two timer-block layouts by a
 * build-time flag. When the flag is set, it also shows a result card for one imported activity, an
 * import chooser and a month calendar of imported activities. Data arrives asynchronously: jobs
 * are queued on the JobManager under one of two random request ids, and EventBus events handled on
 * the main thread are routed by that id to either the result card or the calendar. activityCache
 * is shared by the calendar callbacks and both event handlers.
 */
package de.lorletec.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Data;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.birbit.android.jobqueue.JobManager;

import de.brisarex.ImportCalendarDialog;
import de.brisarex.importData.calendarview.BasicCalendarView;
import de.brisarex.importData.calendarview.CalendarDataCallbacks;
import de.fitmitlisa.R;
import de.lorletec.BuildConfig;
import de.lorletec.api.model.RuntasticDayModel;
import de.lorletec.api.utils.WorkUtils;
import de.lorletec.common.utils.AutosizeText;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.TextUtils;
import de.lorletec.core.jobs.integrations.GetImportedActivityJob;
import de.lorletec.core.jobs.integrations.RuntasticJob;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.interfaces.SimpleValueCallback;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.importData.ImportActivity;
import de.lorletec.ui.importData.IntegrationsImportDialog;
import de.lorletec.ui.importData.model.ImportType;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegrationsHome {
    private MainActivity mainActivity;
    private LayoutInflater layoutInflater;
    /**
     * Copied from the build-time flag in the constructor. When it is false, prefs, the bus, the
     * job manager and both request ids stay null, and the feature methods skip their work on this
     * flag or on runtasticEnabled, which then stays false.
     */
    private boolean featureEnabled;

    /**
     * Also assigned by hand in the constructor, because binding only happens after a layout has
     * been inflated into this block.
     */
    @BindView(R.id.timer_block)
    ViewGroup timer_block;

    private FragmentManager childFragmentManager;

    /**
     * True when at least one of the four result-card metric settings is on. It gates both the
     * latest-activity request and the result card.
     */
    private boolean runtasticEnabled;
    private Prefs prefs;
    private EventBus eventBus;
    private JobManager jobManager;

    /**
     * Tags the request for the single newest activity; events carrying this id update the result
     * card.
     */
    private String latestRequestId;
    /**
     * Tags month requests from the calendar; accepted events whose id is not latestRequestId are
     * handled as calendar data.
     */
    private String calendarRequestId;

    //region UI of training results
    @BindView(R.id.training_result_card)
    ViewGroup training_result_card;
    @BindView(R.id.training_result_frame)
    ViewGroup training_result_frame;
    @BindView(R.id.result_duration)
    TextView result_duration;
    @BindView(R.id.result_duration_title)
    TextView result_duration_title;
    @BindView(R.id.result_calories)
    TextView result_calories;
    @BindView(R.id.result_calories_title)
    TextView result_calories_title;
    @BindView(R.id.result_pace)
    TextView result_pace;
    @BindView(R.id.result_pace_title)
    TextView result_pace_title;
    @BindView(R.id.result_distance)
    TextView result_distance;
    @BindView(R.id.result_distance_title)
    TextView result_distance_title;
    //endregion
    private UserActivity selectedActivity;

    @BindView(R.id.calendar)
    TextView calendar;

    /**
     * Keys are the dates passed to onMonthRequested or carried in an event's extra. A key mapped
     * to null means that month's job is queued but no data has arrived yet, which keeps a second
     * job for it from being queued.
     */
    private HashMap<Date, List<UserActivity>> activityCache;
    /**
     * Supplied by the calendar through onDataCallbacksReady. Until then, loaded months are cached
     * but not pushed to the calendar.
     */
    private CalendarDataCallbacks calendarCallbacks;

    /**
     * Must run after the fragment's view exists, since it reads f.getView(). Settings are loaded
     * before the bus is registered, so runtasticEnabled is ready for the first event. The layout
     * is set up last, in both modes.
     */
    public IntegrationsHome(Fragment f, Prefs prefs, EventBus bus, JobManager jobManager) {
        this.timer_block = (ViewGroup) f.getView().findViewById(R.id.timer_block);
        this.layoutInflater = f.getLayoutInflater();
        this.mainActivity = (MainActivity) f.getActivity();
        this.featureEnabled = BuildConfig.FLAG_8;
        if (featureEnabled) {
            this.childFragmentManager = f.getChildFragmentManager();
            this.prefs = prefs;
            this.eventBus = bus;
            this.jobManager = jobManager;

            // Fresh random ids per instance, so neither id matches a request queued by another
            // instance.
            this.latestRequestId = UUID.randomUUID().toString();
            this.calendarRequestId = UUID.randomUUID().toString();

            loadRuntasticSettings();
            registerEventBus();
        }

        setupTimerBlock();
    }

    /**
     * Returns early when the block's first child already has the id expected for the current mode,
     * so repeated calls neither re-inflate nor rebind. Otherwise it clears the block and inflates
     * the layout for the current mode.
     */
    private void setupTimerBlock() {
        if (featureEnabled) {
            if (timer_block.getChildCount() > 0) {
                if (timer_block.getChildAt(0).getId() == R.id.root_import) {
                    return;
                }
                timer_block.removeAllViews();
            }

            // Passing timer_block as parent attaches the layout and returns timer_block itself, so
            // v and the bind below cover the whole block.
            View v = layoutInflater.inflate(R.layout.fragment_home_content_timer_training, timer_block);
            TextView training_subtitle = v.findViewById(R.id.training_subtitle);
            TextUtils.applyStyle(training_subtitle);

            v.findViewById(R.id.training_frame).setOnClickListener(this::onTrainingClick);
            // Result-card and calendar fields are bound only in this branch; with the flag off
            // they stay null.
            ButterKnife.bind(this, v);
        } else {
            if (timer_block.getChildCount() > 0) {
                if (timer_block.getChildAt(0).getId() == R.id.timer_frame) {
                    return;
                }
                timer_block.removeAllViews();
            }

            View v = layoutInflater.inflate(R.layout.fragment_home_content_timer_only, timer_block);
        }

        // Reached after either inflation, but not after the early returns above.
        View timer_frame = timer_block.findViewById(R.id.timer_frame);
        timer_frame.setOnClickListener(this::onTimerFrameClick);

    }

    /**
     * Returns null, not an empty list, for null or empty input. Each activity otherwise becomes a
     * day model of its id, its occurredAt and its distance as text.
     */
    private List<RuntasticDayModel> toDayModels(List<UserActivity> activities) {
        if (Empty.isEmpty(activities)) {
            return null;
        }

        List<RuntasticDayModel> ret = new ArrayList<>(activities.size());
        for (UserActivity activity : activities) {
            ret.add(new RuntasticDayModel(
                    activity.getId(),
                    activity.occurredAt,
                    String.valueOf(activity.getDistance())));
        }
        return ret;
    }

    private void startGoogleFitImport() {
        ImportActivity.start(mainActivity, ImportType.google_fit);
    }

    private void startRuntasticImport() {
        ImportActivity.start(mainActivity, ImportType.runtastic);
    }

    private void onTrainingClick(View view) {
        showImportChooser();
    }

    private void onTimerFrameClick(View view) {
        refreshMainActivity();
    }

    /**
     * The runtastic import starts straight away when the import worker has stored data whose
     * EXTRA_TYPE is 1, or has no EXTRA_TYPE at all, since the default is 1. Otherwise the dialog
     * offers option 1 (runtastic) or 2 (google_fit), and any other value does nothing.
     */
    private void showImportChooser() {
        Data workerData = WorkUtils.getWorkData(mainActivity, "ImportDataWorkerTag");
        if (workerData != null && workerData.getInt("EXTRA_TYPE", 1) == 1) {
            startRuntasticImport();
        } else {
            IntegrationsImportDialog.show(childFragmentManager, new SimpleValueCallback<Integer>() {
                @Override
                public void onValue(Integer option) {
                    switch (option) {
                        case 1:
                            startRuntasticImport();
                            break;
                        case 2:
                            startGoogleFitImport();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Skipped once the activity is finishing, so a late click does not open the timer on a closing
     * screen.
     */
    private void refreshMainActivity() {
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.openTimer();
        }
    }

    private void registerEventBus() {
        if (!featureEnabled) {
            return;
        }
        // The isRegistered check makes repeated calls harmless; EventBus rejects a second
        // registration of the same subscriber.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    private void loadRuntasticSettings() {
        if (!featureEnabled) {
            return;
        }
        // Each metric flag is read from prefs using the enum constant's name as the key.
        boolean enableDuration = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
        boolean enableDistance = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
        boolean enablePace = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
        boolean enableCalories = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());

        runtasticEnabled = enableDuration || enableDistance || enablePace || enableCalories;
    }

    private void updateResultCard() {
        if (!runtasticEnabled || selectedActivity == null) {
            training_result_card.setVisibility(View.GONE);
        } else {
            training_result_card.setVisibility(View.VISIBLE);

            // Re-reads the four flags rather than relying on runtasticEnabled, so each metric
            // value and its title are shown or hidden on their own.
            boolean enableDuration = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
            boolean enableDistance = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
            boolean enablePace = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
            boolean enableCalories = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());

            if (enableDuration) {
                result_duration.setText(DateUtils.formatDuration(selectedActivity.getDurationLong()));
                result_duration.setVisibility(View.VISIBLE);
                result_duration_title.setVisibility(View.VISIBLE);
            } else {
                result_duration.setVisibility(View.GONE);
                result_duration_title.setVisibility(View.GONE);
            }

            if (enableCalories) {
                result_calories.setText(selectedActivity.getCalories());
                result_calories.setVisibility(View.VISIBLE);
                result_calories_title.setVisibility(View.VISIBLE);
            } else {
                result_calories.setVisibility(View.GONE);
                result_calories_title.setVisibility(View.GONE);
            }

            if (enableDistance) {
                float dist = selectedActivity.getDistance();
                // Divided by 1000 and printed with two decimals in Locale.ROOT, so the separator
                // is always a dot: 5234 becomes "5.23".
                dist = dist / 1000.0f;
                result_distance.setText(String.format(Locale.ROOT, "%.2f", dist));
                result_distance.setVisibility(View.VISIBLE);
                result_distance_title.setVisibility(View.VISIBLE);
            } else {
                result_distance.setVisibility(View.GONE);
                result_distance_title.setVisibility(View.GONE);
            }

            if (enablePace) {
                float p = selectedActivity.getPace();
                // Multiplied by 60 before formatting; for example, a pace of 5.5 is passed as
                // 330.0.
                p = p * 60.0f;
                result_pace.setText(DateUtils.formatTime(p));
                result_pace.setVisibility(View.VISIBLE);
                result_pace_title.setVisibility(View.VISIBLE);
            } else {
                result_pace.setVisibility(View.GONE);
                result_pace_title.setVisibility(View.GONE);
            }

            // Duration is autosized alone with 20, and the other three values are autosized
            // together with 10.
            AutosizeText autosize = new AutosizeText(training_result_frame);
            autosize.autosize(20, result_duration);
            autosize.autosize(10, result_calories, result_distance, result_pace);
        }
    }

    /**
     * Only bound when the training layout was inflated. Creates the cache lazily, then opens the
     * calendar dialog whose callbacks read and fill it.
     */
    @OnClick(R.id.calendar)
    void onCalendarClick() {

        if (activityCache == null) {
            activityCache = new HashMap<>();
        }

        ImportCalendarDialog.show(childFragmentManager, R.color.primary, R.color.hr_zone_green, new BasicCalendarView.CalendarCallbacks() {

            @Override
            public void onDateSelected(Calendar calendar, Date day) {
                // Looks up the list cached under the calendar's current time, then selects the
                // first activity whose start of day equals day. Nothing happens for a missing,
                // pending (null) or empty list.
                List<UserActivity> userActivities = activityCache.get(calendar.getTime());
                if (Empty.isEmpty(userActivities)) {
                    return;
                }

                Calendar helperCal = Calendar.getInstance();
                for (UserActivity activity : userActivities) {
                    helperCal.setTime(activity.occurredAt);
                    DateUtils.setStartOfDay(helperCal);
                    if (helperCal.getTime().equals(day)) {
                        selectedActivity = activity;
                        updateResultCard();
                        break;
                    }
                }
            }

            @Override
            public void onMonthRequested(Date month) {

                // A month already present is answered from the cache, even while it is still null
                // because its job is pending; toDayModels turns that null into null.
                if (activityCache.containsKey(month)) {
                    if (calendarCallbacks != null) {
                        calendarCallbacks.onDaysLoaded(month, toDayModels(activityCache.get(month)));
                    }
                } else {
                    // The null placeholder marks the month as requested before the job is queued,
                    // so a repeat request is answered from the cache instead of queuing another
                    // job.
                    activityCache.put(month, null);
                    // Tagged with calendarRequestId so the result takes the calendar branch of
                    // onGetImportedActivityEvent.
                    jobManager.addJobInBackground(GetImportedActivityJob.createParams(calendarRequestId)
                            .importedBy("runtastic")
                            .fromDate(month)
                            .toDate(month)
                            .select("occurred_at,duration,workout_data")
                            .limit(0)
                            .build());
                }
            }

            @Override
            public void onDataCallbacksReady(CalendarDataCallbacks callbacks) {
                // Kept so later month results can be pushed to the calendar.
                calendarCallbacks = callbacks;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetImportedActivityEvent(GetImportedActivityJob.GetImportedActivityEvent event) {

        // Events that shouldSkip rejects for this activity and these two ids are ignored; the rest
        // are split by request id.
        if (event.shouldSkip(mainActivity, latestRequestId, calendarRequestId)) {
            return;
        }

        // The latest-activity request asks for at most one item, so the first element is the
        // newest activity. An empty result clears the selection, which hides the card.
        if (Compare.isEqual(latestRequestId, event.requestId)) {
            if (Empty.isEmpty(event.data)) {
                selectedActivity = null;
            } else {
                selectedActivity = event.data.get(0);
            }

            updateResultCard();
        } else {
            // An empty month result is dropped, so the null placeholder stays and that month keeps
            // being answered with null without a new job.
            if (Empty.isEmpty(event.data)) {
                return;
            }

            // activityCache is only created in onCalendarClick, so a calendar event arriving
            // before it throws here.
            activityCache.put(event.extra, event.data);
            if (calendarCallbacks != null) {
                calendarCallbacks.onDaysLoaded(event.extra, toDayModels(event.data));
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuntasticJobEvent(RuntasticJob.RuntasticJobEvent event) {

        // Events without the "runtastic-new-activity" tag are ignored, as shouldSkip decides.
        // Otherwise the imported activity becomes the selection shown on the card.
        if (event.shouldSkip(mainActivity, "runtastic-new-activity")) {
            return;
        }

        if (event.data != null) {
            selectedActivity = event.data.activity;

            Date acitvityDate = selectedActivity.getOccurredAtSafe();
            if (acitvityDate != null) {
                // The key is the start of the activity's month in UTC. The append below only
                // happens when this date equals a key already in the cache.
                Calendar helperCal = Calendar.getInstance();
                helperCal.setTimeZone(TimeZone.getTimeZone("UTC"));
                helperCal.setTime(acitvityDate);
                DateUtils.setStartOfMonth(helperCal);

                Date monthDate = helperCal.getTime();

                List<UserActivity> userActivities;
                // A newly imported activity is appended to its month's list when that month is
                // already cached, so the calendar shows it without a refetch.
                if (activityCache != null && activityCache.containsKey(monthDate)) {
                    userActivities = activityCache.get(monthDate);
                    // A null entry means the month's job is still pending. A list is created here,
                    // and a later calendar result for that key replaces it.
                    if (userActivities == null) {
                        userActivities = new ArrayList<>();
                        activityCache.put(monthDate, userActivities);
                    }

                    userActivities.add(selectedActivity);
                }
            }

            updateResultCard();
        }
    }

    /**
     * Queues a request for the single newest activity, sorted by occurred_at descending. Does
     * nothing while no metric is enabled.
     */
    public void requestImportedActivities() {
        if (!runtasticEnabled) {
            return;
        }

        // get activity from runtastic
        jobManager.addJobInBackground(GetImportedActivityJob.createParams(latestRequestId)
                .importedBy("runtastic")
                .select("occurred_at,duration,workout_data")
                .sort("-occurred_at")
                .limit(1)
                .build());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 220 is handled; the result code and intent are not read.
        if (requestCode == 220) {
            onSettingsChanged();
        }
    }

    /**
     * Public so the owner can detach this instance; the check makes repeated calls harmless.
     */
    public void unregisterEventBus() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Reloads the flags and reacts only to a change. For example, going from all four off to
     * duration on is false to true and queues a request, while the reverse clears the selection.
     * The card is refreshed in every case, so it is hidden at once when turned off.
     */
    public void onSettingsChanged() {
        if (!featureEnabled) {
            return;
        }
        boolean oldState = runtasticEnabled;
        loadRuntasticSettings();
        boolean newState = runtasticEnabled;

        if (oldState != newState) {
            if (!newState) {
                selectedActivity = null;
            } else {
                requestImportedActivities();
            }
        }

        updateResultCard();
    }
}
