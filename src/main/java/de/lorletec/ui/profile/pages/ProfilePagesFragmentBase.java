package de.lorletec.ui.profile.pages;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.base.BaseUnbinderFragment;
import de.lorletec.ui.profile.adapters.BaseMainProfileListAdapter;

import javax.inject.Inject;

/**
 * A page of a profile screen (ProfilePageType): it shows the result of its page job (loadedEvent)
 * once it is handed over, in its list when it has one. The host passes the page type, the profile
 * and the page job's request id as arguments.
 */
public abstract class ProfilePagesFragmentBase extends BaseUnbinderFragment {

    /**
     * Written by createArguments and read in onAttach, getPageType and getEventId; the keys must
     * stay in step.
     */
    public static final String ARG_PAGE_TYPE = "page_type";
    public static final String ARG_PROFILE_ID = "profile_id";
    public static final String ARG_OWN_PROFILE = "own_profile";
    public static final String ARG_EVENT_ID = "event_id";

    @Inject
    protected Settings settings;
    @Inject
    protected JobManager jobManager;

    protected ProfilePageType pageType;
    protected String pageProfileId;
    protected boolean isOwnProfile;
    /** The request id of the page's jobs. */
    protected String eventId;
    protected UserProfile userProfile;
    /** The context the page is shown in (its activity). */
    protected Context host;
    /** The result of the page's job, once handed over. */
    protected BaseEventIdJobEvent loadedEvent;
    protected RecyclerWrapper listWrapper;
    /** 0: the own profile, 1: another's (see BaseMainProfileListAdapter). */
    protected int viewMode;
    /** The index the host selected the page at before its views existed (-1: none). */
    private int pendingSelection = -1;

    RecyclerView mainListRV;
    View replyView;

    /**
     * @return the page's arguments for the host
     */
    public static Bundle createArguments(ProfilePageType type, String profileId, boolean ownProfile, String eventId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE_TYPE, type);
        args.putString(ARG_PROFILE_ID, profileId);
        args.putBoolean(ARG_OWN_PROFILE, ownProfile);
        args.putString(ARG_EVENT_ID, eventId);
        return args;
    }

    protected int getLayoutId() {
        return R.layout.fragment_profile_page_list;
    }

    /**
     * @return whether the page shows content of the profile (and the screen's hints)
     */
    protected boolean isContentPage() {
        return false;
    }

    /**
     * @return whether the page shows a list
     */
    protected boolean hasRecyclerView() {
        return false;
    }

    /**
     * Sets up the page's list once its views are bound; by default a list of the profile items the
     * page builds (BaseMainProfileListAdapter).
     */
    public void setupListView() {
        // Needs the bound list view. Once listWrapper exists, a later call, such as from
        // applyEventData, keeps the first wrapper.
        if (mainListRV != null && listWrapper == null) {
            listWrapper = new RecyclerWrapper<>(mainListRV, new BaseMainProfileListAdapter(), false, true, null);
        }
    }

    /**
     * Sets up the page's comment list (posts) once its views are bound.
     */
    protected void setupCommentsList() {
    }

    /**
     * Shows loadedEvent; by default the list is set up anew with it.
     */
    public void applyEventData() {
        if (hasRecyclerView()) {
            setupListView();
        }
    }

    protected void onPageSelected(int index) {
    }

    /**
     * Shows the screen's hints for this page.
     */
    protected void showTips() {
    }

    /**
     * @return true when the page handled back itself
     */
    public boolean handleBackPressed() {
        return false;
    }

    public Context getPageContext() {
        return host;
    }

    public Activity getPageActivity() {
        // The cast fails when the page is hosted by a context that is not an Activity.
        return (Activity) host;
    }

    public Resources getPageResources() {
        // Only after onAttach; host is null before.
        return host.getResources();
    }

    /**
     * Hands over the result of the page's job; shown at once when the page's views exist.
     */
    public void setLoadedEvent(BaseEventIdJobEvent event) {
        loadedEvent = event;
        // Without views the event is only stored. onViewCreated sets up the list but does not call
        // applyEventData.
        if (getView() != null) {
            applyEventData();
        }
    }

    /**
     * The host selected this page.
     */
    public void selectPage(int index) {
        if (getView() == null) {
            // selected again once the views exist
            pendingSelection = index;
            return;
        }
        onPageSelected(index);
        if (isContentPage()) {
            showTips();
        }
    }

    @Override
    public void onAttach(Context context) {
        host = context;
        // Injected before anything below, since settings is read when the page is the own profile.
        AndroidInjectionSupport.inject(this, context);
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments the page has no type or id and is treated as another's profile.
        if (args != null) {
            pageType = (ProfilePageType) args.getSerializable(ARG_PAGE_TYPE);
            pageProfileId = args.getString(ARG_PROFILE_ID);
            isOwnProfile = args.getBoolean(ARG_OWN_PROFILE);
            eventId = args.getString(ARG_EVENT_ID);
        }
        if (isOwnProfile) {
            // Only the own profile loads the user profile; on another's page it stays null.
            userProfile = settings.getUserProfile();
        }
        viewMode = isOwnProfile ? 0 : 1;
    }

    /**
     * @return the page's type (from its arguments, also before it is attached)
     */
    public ProfilePageType getPageType() {
        // Throws when the page has no arguments.
        return (ProfilePageType) getArguments().getSerializable(ARG_PAGE_TYPE);
    }

    public String getEventId() {
        return getArguments().getString(ARG_EVENT_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and comments are set up before a pending selection runs, so onPageSelected
        // finds them.
        if (hasRecyclerView()) {
            setupListView();
        }
        setupCommentsList();
        if (pendingSelection >= 0) {
            int index = pendingSelection;
            // Cleared first. getView is set by now, so selectPage acts at once instead of storing
            // the index again.
            pendingSelection = -1;
            selectPage(index);
        }
    }
}
