package de.lorletec.core.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.api.ApiException;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.event.BaseJobEvent;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Base job that loads data through loadWithContext and posts the result or error as an event to
 * the EventBus.
 */
public class LSJob<T> extends Job {
	@Inject
	protected EventBus bus;
	@Inject
	protected AuthDataStore authDataStore;
	@Inject
	protected AuthService authService;
	@Inject
	protected JobManager jobManager;
	@Inject
	protected Prefs prefs;

	protected String eventId;
	public Integer page;
	protected Integer limit;
	protected Object tag;
	public JobParams jobParams;

	protected int count;

	public boolean isSticky;
	public boolean publishResult = true;

	private BaseJobEvent retried;
	private boolean retrying;
	private Context context;

	public LSJob() {
		// Both constructors create Params with priority 0.
		super(new Params(0));
	}

	public LSJob(String eventId) {
		// The event id is also passed to the job Params.
		super(new Params(0).addTags(eventId));
		this.eventId = eventId;
	}

	public LSJob(Integer page, Integer limit, String eventId) {
		this(eventId);
		this.page = page;
		this.limit = limit;
	}

	public LSJob(JobParams jobParams) {
		this(jobParams.page, jobParams.limit, jobParams.eventId);
		this.jobParams = jobParams;
		this.tag = jobParams.tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public LSJob setSticky(boolean isSticky) {
		this.isSticky = isSticky;
		return this;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() {
		// A null context skips member injection, so the fields must already be injected when run
		// this way.
		BaseJobEvent event = execute(null);
		if (event == null) {
			return;
		}
		postEvent(event);
	}

	/**
	 * @return the application's context, as the job manager hands it to the job
	 */
	protected Context getContext() {
		return context != null ? context : getApplicationContext();
	}

	protected T loadWithContext(Context ctx) {
		return loadData();
	}

	protected T loadData() {
		return null;
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return null;
	}

	protected String getApiErrorMessage(ApiException ex) {
		return ex.getErrorMessage(getApplicationContext());
	}

	private BaseEventIdJobEvent<T> buildErrorEvent(Throwable th, Integer code, String message, String path) {

		// When newEventInstance is not overridden, no error event is produced either.
		BaseEventIdJobEvent<T> ble = createEvent(null);
		if (ble == null) {
			return null;
		}
		// The tag is copied only when the job was built from JobParams. The tag from setTag alone
		// is never copied.
		if (jobParams != null) {
			ble.tag = tag;
		}
		ble.sticky = isSticky;
		ble.throwable = th;
		ble.code = code;
        ble.path = path;

		if (!Empty.isEmptyString(message)) {
			ble.message = message;
		} else if (th instanceof ApiException) {
			ble.message = getApiErrorMessage((ApiException) th);
		} else if (th != null) {
			ble.message = th.getLocalizedMessage();
		}
		return ble;
	}

	/**
	 * creates a new {@link BaseEventIdJobEvent}.
	 *
	 * Override this to set the result or edit the created object.
	 *
	 * @param result job result
	 */
	protected BaseEventIdJobEvent<T> buildResultEvent(T result) {
		BaseEventIdJobEvent<T> ble = createEvent(result);
		if (ble == null) {
			return null;
		}

		if (jobParams != null) {
			ble.tag = tag;
		}

		ble.sticky = isSticky;
		ble.data = result;
		return ble;
	}

	protected BaseEventIdJobEvent<T> newEventInstance() {
		return null;
	}

	protected BaseEventIdJobEvent<T> createEvent(T result) {
		return newEventInstance();
	}

	private BaseEventIdJobEvent<T> buildApiErrorEvent(Throwable th, BaseApiResponse err) {
	    String message = null;
        String path = null;
		Integer errorCode = null;
		if (err == null) {
			return buildErrorEvent(th, errorCode, message, path);
		}

		if (!Empty.isEmptyList(err.errors)) {
			de.lorletec.api.responses.Error error = (de.lorletec.api.responses.Error) err.errors.get(0);
			// The first error entry wins, and each empty field falls back to the response-level
			// code or message. The path falls back to the field name.
			errorCode = Empty.isEmptyNumber(error.code) ? err.code : error.code;
			message = Empty.isEmptyString(error.message) ? err.message : error.message;
			path = Empty.isEmptyString(error.path) ? error.field : error.path;
		} else {
			errorCode = err.code;
			message = err.message;
		}
		return buildErrorEvent(th, errorCode, message, path);
	}

	/**
	 * Called when we should publish a result event.
	 * This implementation publishes the event to the {@link #bus EventBus}.
	 *
	 * @param event the event to publish
	 * @see #buildResultEvent(Object)
	 */
	protected void postEvent(BaseJobEvent event) {
		// Error events are posted even when publishResult is false.
		if (publishResult || event.hasError()) {
			if (event.sticky) {
				bus.postSticky(event);
			} else {
				bus.post(event);
			}
		}
	}

	/**
	 * runs the job and builds the event for its result.
	 * NOTE: if the returned result is NULL the result will not be published.
	 *
	 * @return a result event or NULL
	 */
	public BaseJobEvent execute(Context ctx) {
		if (ctx != null) {
			context = ctx.getApplicationContext();
			// watch out we are injecting members only when not null
			AndroidInjectionSupport.inject(this, ctx);
		}

		try {
			T result = loadWithContext(ctx);
			// A job cancelled during loading publishes nothing and turns off later publishing.
			if (isCancelled()) {
				publishResult = false;
				return null;

			}
			if (jobParams != null && jobParams.silent) {
				publishResult = false;
				return null;
			}
			// A null result still gets an event when publishResult is true.
			return publishResult ? buildResultEvent(result) : null;

		} catch (Throwable throwable) {
			throwable.printStackTrace();

			if (throwable instanceof ApiException) {
				BaseApiResponse err = ((ApiException) throwable).error;

				//check expired token
				if (err != null && Integer.valueOf(4412).equals(err.code)) {
					// Code 4412 refreshes the token and runs the job again once: inline, whose event is
					// returned, or queued, when the error event is returned for this failed run.
					if (!retrying) {
						refreshTokenAndRetry(false);
					}
					if (retried != null) {
						BaseJobEvent event = retried;
						retried = null;
						return event;
					}
				} else if (err != null && (err.status == 401 || Integer.valueOf(4400).equals(err.code))) {
					prefs.logout(authService);
					BaseLorleTecApp.startMainActivity(getApplicationContext());
					err.code = 4400;
				}
				return buildApiErrorEvent(throwable, err);
			}
			return buildErrorEvent(throwable, null, null, null);
		}
	}

	protected void refreshTokenAndRetry(boolean silent) {
		try {
			authService.refreshToken();
			Timber.d("Token refreshed.");
			if (silent) {
				// The flag is inverted, so a silent retry goes back to the queue and a non-silent
				// one runs directly.
				requeue(false);
			} else {
				requeue(true);
			}
		} catch (Exception tokenException) {
			Timber.e(tokenException);
			reauthenticate(silent);
		}
	}

	private void reauthenticate(boolean silent) {

		try {
			// Username and password take precedence over a Facebook token. With neither, the user
			// is logged out.
			if(!Empty.isEmptyString(authDataStore.getUsername()) && !Empty.isEmptyString(authDataStore.getPassword())) {
				authService.loginSilenty();
			} else if(!Empty.isEmptyString(authDataStore.getFacebookAccessToken())) {
				authService.loginWithFacebook(authDataStore.getFacebookAccessToken());
			} else
				throw new IllegalAccessException();

			if (silent) {
				requeue(false);
			} else {
				requeue(true);
			}
		} catch (Exception e) {

			e.printStackTrace();
			Timber.e(e);
			//logout
			prefs.logout(authService);
		} 
	}
	
	private void requeue(boolean silent) {
		if (silent) {
			// Runs again inline; its event stands in for the failed run's.
			retrying = true;
			retried = execute(getApplicationContext());
			retrying = false;
		} else {
			// Calls start on the manager before adding this same job instance again.
			jobManager.start();
			jobManager.addJobInBackground(this);
		}
	}
}
