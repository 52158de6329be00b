package de.lorletec.ui.home.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import de.fitmitlisa.R;
import de.lorletec.BuildConfig;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.comments.CommentsList;
import de.lorletec.ui.home.TimelineUiCallbacks;
import de.lorletec.ui.woym.model.WOYM;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's timeline pages, each an activity stream (CommentsList) in its own list: the user's
 * studio (when it has one and studio timelines are built), the community and the user's own. A
 * page loads its stream when it is first selected; new posts go to the pages of their targets.
 */
public class TimelinePagesAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 10;

    private final LayoutInflater inflater;
    private final MainActivity activity;
    private final FragmentManager fragmentManager;
    private final UserProfile profile;
    private final TimelineUiCallbacks callbacks;
    private final View replyView;
    private boolean showInput;
    private final List<Page> pages = new ArrayList<>();
    private boolean tabsAtTop;

    /**
     * One timeline: what it shows and, once shown, its stream.
     */
    private static final class Page {
        final int title;
        final String target;
        String objectId;
        final ObjectType objectType;
        RecyclerView list;
        CommentsList comments;
        boolean loaded;

        Page(int title, String target, String objectId, ObjectType objectType) {
            this.title = title;
            this.target = target;
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }

    public TimelinePagesAdapter(LayoutInflater inflater, MainActivity activity, Prefs prefs, FragmentManager fragmentManager,
                                UserProfile profile, Settings.UserData userData, Settings.Project project, ViewGroup rootScene,
                                RelativeLayout commentRoot, boolean showInput, TimelineUiCallbacks callbacks) {
        this.inflater = inflater;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.profile = profile;
        this.callbacks = callbacks;
        this.replyView = commentRoot;
        this.showInput = showInput;
        // The page order is fixed here: studio, community, then own. Positions passed in from the
        // pager index this list.
        if (BuildConfig.POI_TIMELINE && !Empty.isEmpty(userData.poiId)) {
            pages.add(new Page(R.string.timeline_studio, WOYM.TARGET_GYM, userData.poiId, ObjectType.POI));
        }
        pages.add(new Page(R.string.timeline_community, WOYM.TARGET_GLOBAL, null, null));
        // The own page needs a profile id, so it exists only for a non-empty profile.
        if (!profile.isEmpty()) {
            pages.add(new Page(R.string.timeline_me, WOYM.TARGET_PROFILE, profile.id, null));
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(pages.get(position).title);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager's page object is the page's RecyclerView itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting each list's current index lets notifyDataSetChanged keep the remaining pages.
        // The list of a removed page gets POSITION_NONE and is dropped.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).list == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Page page = pages.get(position);
        // A page's list and stream are built once and kept. destroyItem only detaches the view, so
        // a page that comes back keeps its loaded posts.
        if (page.list == null) {
            page.list = (RecyclerView) inflater.inflate(R.layout.view_timeline_page, container, false);
            // Lists built later follow the current tabsAtTop; setTabsAtTop updates those already
            // built.
            page.list.setNestedScrollingEnabled(tabsAtTop);
            page.comments = new CommentsList.Builder(activity)
                    .setFragmentManager(fragmentManager)
                    .setRecyclerView(page.list)
                    .setObject(page.objectId, page.objectType)
                    .setProfile(profile)
                    .setOwnerId(profile.id)
                    .setConfiguration(activity.configuration)
                    .setReplyView(replyView)
                    .setShowHeader(false)
                    .setShowInput(showInput)
                    .setShowSwipe(false)
                    .setPageSize(PAGE_SIZE)
                    .setCallback(new CommentsList.CommentListInterfaceImpl())
                    .build();
        }
        container.addView(page.list);
        return page.list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Shows the page: the reply input, which the pages share, sends to its stream, which is loaded
     * the first time.
     *
     * @param initial whether the selection is the pager's first (not the user's)
     */
    public void selectPage(int position, boolean initial) {
        if (position < 0 || position >= pages.size()) {
            return;
        }
        Page page = pages.get(position);
        // A page whose list is not built yet has no stream. It stays unloaded and loads when it is
        // selected after being built.
        if (page.comments != null) {
            page.comments.setupReplyView(null);
        }
        if (!page.loaded && page.comments != null) {
            // Marked before the load so that page 1 is requested only once per page.
            page.loaded = true;
            page.comments.loadPage(1);
        }
        // Only the user's selections are reported.
        if (!initial) {
            callbacks.onPageSelected(position);
        }
    }

    /**
     * The lists scroll on their own once the tabs have reached the top of the screen.
     */
    public void setTabsAtTop(boolean atTop) {
        if (tabsAtTop == atTop) {
            return;
        }
        tabsAtTop = atTop;
        for (Page page : pages) {
            if (page.list != null) {
                page.list.setNestedScrollingEnabled(atTop);
            }
        }
    }

    /**
     * Closes an open reply input.
     *
     * @return whether one was open
     */
    public boolean hidePostDialog() {
        boolean closed = false;
        for (Page page : pages) {
            if (page.comments != null) {
                // |= is used rather than || so that every page's reply closes, not just the first
                // open one.
                closed |= page.comments.closeReply(true);
            }
        }
        return closed;
    }

    /**
     * Reloads the pages loaded before.
     */
    public void refresh() {
        for (Page page : pages) {
            // Pages never shown stay unloaded; their first selection loads them.
            if (page.loaded && page.comments != null) {
                page.comments.reload();
            }
        }
    }

    public void pause() {
        for (Page page : pages) {
            if (page.comments != null) {
                page.comments.stopVideos();
            }
        }
    }

    public void destroy() {
        for (Page page : pages) {
            if (page.comments != null) {
                page.comments.destroyInternal(true);
                page.comments = null;
            }
        }
    }

    /**
     * Shows a new or changed post on the page of its target (a null activity removes it there).
     */
    public void onPosted(UserActivity activity, WOYM woym, String target) {
        // App-wide posts belong on the community page.
        String pageTarget = WOYM.TARGET_GLOBAL_APP.equals(target) ? WOYM.TARGET_GLOBAL : target;
        for (Page page : pages) {
            // Pages not yet loaded are left alone; they load from scratch when selected.
            if (page.target.equals(pageTarget) && page.comments != null && page.loaded) {
                page.comments.onWoymUpdated(activity, woym);
            }
        }
    }

    /**
     * The user's studio changed: its timeline shows the new studio's posts.
     *
     * @param reload whether the timeline is reloaded (else only when next shown)
     */
    public void updatePoi(String poiId, String title, String slug, boolean reload) {
        for (Page page : pages) {
            // An empty poiId changes nothing. Only the studio page has this target, and it exists
            // only if the constructor built it.
            if (WOYM.TARGET_GYM.equals(page.target) && !Empty.isEmpty(poiId)) {
                // Set even without a stream, so a list built later asks for the new studio.
                page.objectId = poiId;
                if (page.comments != null) {
                    page.comments.setObjectId(poiId);
                    if (reload && page.loaded) {
                        page.comments.reload();
                    } else {
                        // Once unloaded, the page loads page 1 of the new studio when it is next
                        // selected.
                        page.loaded = false;
                    }
                }
            }
        }
    }

    /**
     * Hands a result on to the page that asked for it.
     */
    public void onPageActivityResult(int position, int requestCode, int resultCode, Intent data) {
        if (position >= 0 && position < pages.size() && pages.get(position).comments != null) {
            pages.get(position).comments.onActivityResult(requestCode, resultCode, data);
        }
    }

    // The names the timelined home uses for the same work.

    public void onBackPressed() {
        hidePostDialog();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        destroy();
    }

    public void onActivityResult(int position, int requestCode, int resultCode, Intent data) {
        onPageActivityResult(position, requestCode, resultCode, data);
    }

    public void onWoymCreated(UserActivity activity, WOYM woym, String target) {
        onPosted(activity, woym, target);
    }

    /**
     * Shows the user's timeline (reloaded when asked).
     */
    public void showUserTimeline(String profileId, String username, String avatar, boolean reload) {
        for (Page page : pages) {
            if (WOYM.TARGET_PROFILE.equals(page.target)) {
                // As in updatePoi, the id is kept for a stream built later, and an unloaded page
                // loads on its next selection.
                page.objectId = profileId;
                if (page.comments != null) {
                    page.comments.setObjectId(profileId);
                    if (reload && page.loaded) {
                        page.comments.reload();
                    } else {
                        page.loaded = false;
                    }
                }
            }
        }
        setUserTimelineVisible(true);
    }

    /**
     * Shows or hides the user's own timeline page.
     */
    public void setUserTimelineVisible(boolean visible) {
        boolean shown = false;
        for (Page page : pages) {
            shown |= WOYM.TARGET_PROFILE.equals(page.target);
        }
        // The page is appended last, with the profile's own id.
        if (visible && !shown && !profile.isEmpty()) {
            pages.add(new Page(R.string.timeline_me, WOYM.TARGET_PROFILE, profile.id, null));
            notifyDataSetChanged();
        } else if (!visible && shown) {
            // Its list and stream go with it, and getItemPosition then drops that list from the
            // pager.
            pages.removeIf(page -> WOYM.TARGET_PROFILE.equals(page.target));
            notifyDataSetChanged();
        }
    }

    /**
     * There is no coming-events page among these timelines.
     */
    public void setComingEventsVisible(boolean visible) {
    }

    /**
     * Whether the pages offer the post input follows the custom app's configuration.
     */
    public void setWoymConfig(de.lorletec.core.db.model.CustomApps config) {
        // A null config shows the input. This is read only when a list is built, so lists already
        // built keep their setting.
        showInput = config == null || config.showWoym;
    }
}
