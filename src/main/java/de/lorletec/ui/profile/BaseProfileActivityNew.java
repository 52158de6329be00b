package de.lorletec.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.tabs.TabLayout;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Compare;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.activity.event.OnHidePostEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.profile.GetProfileJob;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnDeleteProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;
import de.lorletec.core.model.user.Profile;
import de.lorletec.ui.base.BaseBusActivity;
import de.lorletec.ui.community.Profession;
import de.lorletec.ui.profile.edit.BasicEditProfileActivity;
import de.lorletec.ui.profile.pages.ProfilePageType;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBase;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBodyScanIq;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentFeed;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentInfo;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentProCourses;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A profile screen: the profile's pages (ProfilePageType) side by side, chosen in the tab bar at
 * the bottom. The own profile has its posts, info, appearance, body check and body scan pages
 * (an influencer's menu edits the appearance and the booking contact); another's its posts. A
 * professional's profile also has its studio's course plan. The page jobs run through a ListLoader.
 */
public class BaseProfileActivityNew extends BaseBusActivity {

    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID";
    public static final String EXTRA_VIEWER_ID = "EXTRA_VIEWER_ID";

    /**
     * The order here is the tab order, so a page's index in this array is its tab position.
     * EXTRA_MODE selects a tab by matching against these types.
     */
    private static final ProfilePageType[] OWN_PAGES = {ProfilePageType.MODE_MY_FEED, ProfilePageType.MODE_INFO,
            ProfilePageType.MODE_APPEARANCE, ProfilePageType.MODE_BODYCHECK, ProfilePageType.MODE_BODYSCAN};
    /**
     * Another user's profile starts with its feed only. onGetProfileEvent may append a course page
     * later.
     */
    private static final ProfilePageType[] OTHER_PAGES = {ProfilePageType.MODE_MY_FEED};

    @Inject
    protected Settings settings;
    @Inject
    protected JobManager jobManager;

    protected ViewPager pager;
    protected TabLayout tabs;
    /**
     * This is the pager adapter's backing list, so a page's index here is its tab position. Pages
     * are only ever appended, so existing positions never shift.
     */
    protected final List<ProfilePagesFragmentBase> pages = new ArrayList<>();
    protected boolean isOwnProfile;
    private String profileId;
    private ListLoader listLoader;

    /**
     * Opens the user's profile on the page (EXTRA_MODE, the page's name).
     */
    public static void startWithMode(Activity activity, ProfilePageType mode) {
        // The extra holds the enum constant's name and onCreate reads it back with valueOf, so it
        // must name a ProfilePageType constant. Without EXTRA_PROFILE_ID, the own profile opens.
        activity.startActivity(new Intent(activity, ProfileActivity.class).putExtra(EXTRA_MODE, mode.name()));
    }

    /**
     * Opens a user's profile (its id as EXTRA_PROFILE_ID, the viewer's as EXTRA_VIEWER_ID).
     */
    public static void start(Activity activity, de.lorletec.core.model.user.Profile profile, String viewerId) {
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                .putExtra(EXTRA_PROFILE_ID, profile.getId())
                .putExtra(EXTRA_VIEWER_ID, viewerId));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        pager = findViewById(R.id.profile_pager);
        tabs = findViewById(R.id.profile_tabs);

        // A missing profile id means the own profile.
        profileId = getIntent().getStringExtra(EXTRA_PROFILE_ID);
        if (profileId == null) {
            profileId = settings.profileId;
        }
        // This decides the page set, the title and the influencer menu.
        isOwnProfile = Compare.equalStrings(profileId, settings.profileId);
        setTitle(isOwnProfile ? settings.getUserProfile().getUsername() : getString(R.string.profile));

        listLoader = new ListLoader(bus, jobManager);
        // With no EXTRA_MODE, mode is null, no type matches it, and the first tab stays selected.
        ProfilePageType mode = getIntent().hasExtra(EXTRA_MODE) ? ProfilePageType.valueOf(getIntent().getStringExtra(EXTRA_MODE)) : null;
        int selected = 0;
        for (ProfilePageType type : isOwnProfile ? OWN_PAGES : OTHER_PAGES) {
            // Both body pages use the BodyScanIq fragment, and their job starts below, here rather
            // than when the tab is first selected.
            boolean body = type == ProfilePageType.MODE_BODYCHECK || type == ProfilePageType.MODE_BODYSCAN;
            // After recreation, FragmentPagerAdapter finds its fragments in the fragment manager
            // by tag and never calls getItem for them. The list must therefore hold those restored
            // instances, or the list and the shown pages would differ.
            ProfilePagesFragmentBase page = restoredPage(type);
            if (page == null) {
                page = type == ProfilePageType.MODE_MY_FEED ? new ProfilePagesFragmentFeed()
                        : body ? new ProfilePagesFragmentBodyScanIq() : new ProfilePagesFragmentInfo();
                // a body page's job has the profile's id as its request id
                page.setArguments(ProfilePagesFragmentBase.createArguments(type, profileId, isOwnProfile,
                        body ? profileId : UUID.randomUUID().toString()));
            }
            // selected is the index this page is about to get. For example, an own profile opened
            // with MODE_BODYCHECK selects 3.
            if (type == mode) {
                selected = pages.size();
            }
            pages.add(page);
            if (body) {
                listLoader.load(page, ProfilePagesFragmentBodyScanIq.createBodyJob(profileId, type));
            }
        }

        // A limit equal to the page count keeps every page created here alive when it is swiped
        // off screen.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // TabLayout takes each tab's text from this title.
                return getString(titleOf(pages.get(position).getPageType()));
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, and rebuilds them again on every
        // notifyDataSetChanged. Tab ids must therefore be set after it, each time.
        tabs.setupWithViewPager(pager);
        nameTabs();
        // This runs without animation. Because the listener is added afterwards, onPageSelected
        // does not fire for this first page; onStart calls selectPage for it instead.
        pager.setCurrentItem(selected, false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pages.get(position).selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // registered before the profile is asked for: the answer may come before onStart registers
        bus.register(this);
        // onGetProfileEvent drops every answer for which isFor(profileId) is false.
        jobManager.addJobInBackground(new GetProfileJob(profileId, profileId));
    }

    /**
     * Returns a fragment of this type that the fragment manager already holds and that is not yet
     * in pages, or null on a fresh start. The contains check keeps two entries from sharing one
     * instance.
     */
    private ProfilePagesFragmentBase restoredPage(ProfilePageType type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfilePagesFragmentBase && ((ProfilePagesFragmentBase) fragment).getPageType() == type
                    && !pages.contains(fragment)) {
                return (ProfilePagesFragmentBase) fragment;
            }
        }
        return null;
    }

    /**
     * Tab i gets the id of pages[i]. This must rerun whenever the tabs are rebuilt.
     */
    private void nameTabs() {
        for (int i = 0; i < pages.size(); i++) {
            tabs.getTabAt(i).setId(tabIdOf(pages.get(i).getPageType()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // shown anew, e.g. after the profile was edited
        int current = pager.getCurrentItem();
        if (current < pages.size()) {
            pages.get(current).selectPage(current);
        }
    }

    @Override
    protected void onDestroy() {
        listLoader.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        int current = pager.getCurrentItem();
        // The current page may consume the back press itself; only otherwise does the screen
        // close.
        if (current < pages.size() && pages.get(current).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * An influencer edits the appearance and the booking contact of the own profile.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These entries exist only on the own profile of an influencer. Both open the edit screen
        // in the matching mode.
        if (isOwnProfile && settings.getUserProfile().profileData.profession == Profession.influencer) {
            menu.add(Menu.NONE, R.id.edit_appearance, Menu.NONE, R.string.edit_appearance);
            menu.add(Menu.NONE, R.id.edit_booking, Menu.NONE, R.string.edit_booking);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_appearance) {
            BasicEditProfileActivity.startEdit(this, BasicEditProfileActivity.MODE_INFLUENCER_APPEARANCE);
            return true;
        }
        if (item.getItemId() == R.id.edit_booking) {
            BasicEditProfileActivity.startEdit(this, BasicEditProfileActivity.MODE_INFLUENCER_BOOKING);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static int titleOf(ProfilePageType type) {
        switch (type) {
            case MODE_INFO:
                return R.string.profile_page_info;
            case MODE_APPEARANCE:
                return R.string.profile_page_appearance;
            case MODE_BODYCHECK:
                return R.string.profile_page_bodycheck;
            case MODE_BODYSCAN:
                return R.string.profile_page_bodyscan;
            case MODE_PRO_COURSES:
                return R.string.profile_page_courses;
            default:
                return R.string.profile_page_feed;
        }
    }

    private static int tabIdOf(ProfilePageType type) {
        switch (type) {
            case MODE_INFO:
                return R.id.page_info;
            case MODE_APPEARANCE:
                return R.id.page_appearance;
            case MODE_BODYCHECK:
                return R.id.page_bodycheck;
            case MODE_BODYSCAN:
                return R.id.page_bodyscan;
            case MODE_PRO_COURSES:
                return R.id.page_courses;
            default:
                return R.id.page_feed;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateProfileActivityEvent(OnCreateProfileActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProfileActivityEvent(OnDeleteProfileActivityEvent event) {
    }

    /**
     * The profile, loaded: a professional's gets the course plan of its studio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileEvent(OnGetProfileEvent event) {
        Profile profile = event.data;
        // The bus carries every profile answer. This drops those for other profiles, a null
        // profile, a non-professional, or one without a studio (poi).
        if (!event.isFor(profileId) || profile == null || !profile.is_professional || profile.poi == null) {
            return;
        }
        // As in onCreate, a course page restored by the fragment manager is reused instead of
        // adding a second one.
        ProfilePagesFragmentBase page = restoredPage(ProfilePageType.MODE_PRO_COURSES);
        if (page == null) {
            page = new ProfilePagesFragmentProCourses();
            // the plan's request id is the studio's (createCoursesJob)
            page.setArguments(ProfilePagesFragmentBase.createArguments(ProfilePageType.MODE_PRO_COURSES, profileId, isOwnProfile, profile.poi));
        }
        // Appending last keeps the existing tabs' positions and EXTRA_MODE's selection. The
        // adapter change below rebuilds the tabs, hence nameTabs.
        pages.add(page);
        listLoader.load(page, ProfilePagesFragmentProCourses.createCoursesJob(profile.poi, profileId));
        pager.getAdapter().notifyDataSetChanged();
        nameTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileSettingsEvent(OnUpdateProfileSettingsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePostEvent(OnHidePostEvent event) {
    }
}
