/*
 * Abstract home fragment that shows timelines either through a TimelinePagesAdapter or through a
 * single CommentsList, and forwards lifecycle calls, activity results and post creation results to
 * whichever of the two is set. Back presses, pauses and destruction go to the adapter, view
 * destruction goes to the comments list, and refreshTimelines decides from the profile and app
 * configuration which adapter pages are visible.
 */
package de.lorletec.ui.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.TabLayoutAuto;
import de.lorletec.core.db.model.CustomApps;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.comments.CommentsList;
import de.lorletec.ui.home.adapters.TimelinePagesAdapter;
import de.lorletec.ui.woym.WOYMCreator;
import de.lorletec.ui.woym.model.WOYM;

@Deprecated
public abstract class HomeFragmentTimelined extends BaseHomeFragment implements TimelineUiCallbacks, WOYMCreator {

    @BindView(R.id.comment_view)
    protected RelativeLayout commentRoot;

    @BindView(R.id.root_scene)
    protected ViewGroup rootScene;

    @BindView(R.id.whats_on_your_mind)
    protected ViewGroup whatsOnYourMind;

    @BindView(R.id.scroll_view)
    protected NestedScrollView scrollView;

    @BindView(R.id.woym_avatar)
    protected RoundedImageView woymAvatar;

    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.tabs)
    protected TabLayoutAuto tabs;

    protected CommentsList commentsList;

    protected TimelinePagesAdapter pagesAdapter;

    protected int currentPosition;

    /**
     * Every position maps to this same fragment; the call only records the position, which later
     * selects where activity results are forwarded.
     */
    @Override
    public Fragment getPageFragment(int position) {
        currentPosition = position;
        return this;
    }

    @Override
    public boolean handleBack() {
        // Returns false even when the adapter handled the press, so the caller never sees the back
        // press as consumed here.
        if (pagesAdapter != null) {
            pagesAdapter.onBackPressed();
        }
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        // Requires the hosting activity to be a MainActivity; any other host fails the cast.
        currentPosition = position;
        ((MainActivity) getActivity()).setTimelinePage(position);
    }

    @Override
    public void startWoym(final WOYM woym) {
        woym.startCreating(getActivity(), jobManager, eventBus, (activity, result, uploadTarget) -> handleWoymResult(woym, activity, result, uploadTarget));
    }

    private void handleWoymResult(WOYM woym, UserActivity activity, WOYM result, String uploadTarget) {
        // Profile-targeted results are dropped unless the original woym has exists set, so only
        // profile results for an existing entry go on.
        if ("TARGET_PROFILE".equals(uploadTarget) && !woym.exists) {
            return;
        }
        // The adapter takes every remaining result when present; without it only global results
        // reach the comments list.
        if (pagesAdapter != null) {
            pagesAdapter.onWoymCreated(activity, result, uploadTarget);
        } else if ("TARGET_GLOBAL".equals(uploadTarget)) {
            commentsList.onWoymUpdated(activity, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before initialization are dropped entirely, including the superclass
        // handling.
        if (!initialized) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // When a comments list is present it takes every result and the adapter is not consulted.
        if (commentsList != null) {
            commentsList.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (pagesAdapter == null) {
            return;
        }
        // these requests reload the user's own timeline instead of forwarding the result
        switch (requestCode) {
            case 202:
            case 214:
            case 220:
                // Codes 202, 214 and 220 reload the user timeline without refresh, 216 with
                // refresh; with BuildConfig.FLAG_21 off these four codes are swallowed rather than
                // passed to the adapter.
                if (BuildConfig.FLAG_21) {
                    pagesAdapter.showUserTimeline(settings.getProfile().id, settings.getProfile().username, settings.getProfile().avatar, false);
                }
                break;
            case 216:
                if (BuildConfig.FLAG_21) {
                    pagesAdapter.showUserTimeline(settings.getProfile().id, settings.getProfile().username, settings.getProfile().avatar, true);
                }
                break;
            default:
                // Every other code goes to the page last recorded in currentPosition.
                pagesAdapter.onActivityResult(currentPosition, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagesAdapter != null) {
            pagesAdapter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentsList != null) {
            commentsList.destroyInternal(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagesAdapter != null) {
            pagesAdapter.onPause();
        }
    }

    @Override
    public void onTimelineRefresh() {
        forceReload = true;
        reloadData();
    }

    @Override
    protected void onTabSelected(int position) {
        // With tabs the adapter is refreshed and the position is ignored; without tabs the
        // comments list loads the page at that position.
        if (tabs != null) {
            pagesAdapter.refresh();
        } else {
            commentsList.loadPage(position);
        }
    }


    /**
     * @param refresh is used at timeline tabs. if it's true activities will be refreshed.
     */
    public void refreshTimelines(boolean refresh, boolean isWoymVisible) {
        // Example: an empty profile id hides the user timeline whatever refresh says; a custom app
        // with showWoym false hides it as well, even when an id is set.
        boolean woymVisibleByApp = !Empty.isEmpty(settings.getProfile().id);
        CustomApps customApps;
        boolean isComingEvent;
        // For a custom app with a customApps config, coming events follow its showComingEvents
        // flag; any other app uses the two feature checks.
        if (settings.appConfig.isCustomApp() && (customApps = settings.appConfig.customApps) != null) {
            if (!customApps.showWoym) {
                woymVisibleByApp = false;
            }
            isComingEvent = customApps.showComingEvents;
        } else {
            isComingEvent = BaseLorleTecApp.isFeatureO() || BaseLorleTecApp.isFeatureQ();
        }

        if (!woymVisibleByApp) {
            //woym is not visible
            pagesAdapter.setUserTimelineVisible(false);
        } else if (refresh) {
            pagesAdapter.showUserTimeline(settings.getProfile().id, settings.getProfile().username, settings.getProfile().avatar, true);
        } else {
            pagesAdapter.setUserTimelineVisible(true);
        }

        pagesAdapter.setComingEventsVisible(isComingEvent);
        // The WOYM configuration is pushed only when the caller says the WOYM area is visible.
        if (isWoymVisible) {
            pagesAdapter.setWoymConfig(settings.appConfig.getWoymConfig());
        }
    }
}
