/*
 * Builds the home screen: it binds many sections (header, news, places, workout plan, routines,
 * photo challenge, livestreams, shop, partners, self service) and a pager of timelines. Each
 * section is shown or hidden from the settings, and its list runs through a RecyclerWrapperApi.
 * onRefresh queues background jobs and cache loads. Their results come back as EventBus events,
 * which are filtered by the fragment's tag, or by requestId for places. Most handlers call
 * hideRefreshing, which counts down the inherited pendingRequests so the refresh indicator stops
 * after the last result. Place results arrive from up to three paged jobs, are merged in a
 * concurrent map and are shown once their own counter reaches zero. Results from other screens are
 * routed by request code in onActivityResult.
 */
package de.lorletec.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.ShopProduct;
import de.lorletec.api.modelnoproguard.WorkoutModel;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.LayoutUtils;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.utils.TextUtils;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.CircularProgressBar;
import de.lorletec.common.views.LinkTouchMovementMethod;
import de.lorletec.common.views.TabLayoutAuto;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Language;
import de.lorletec.core.cache.CacheManager;
import de.lorletec.core.cache.ListPosition;
import de.lorletec.core.cache.SharedStorage;
import de.lorletec.core.db.model.NewsSimple;
import de.lorletec.core.jobs.GetShopProductsJob;
import de.lorletec.core.jobs.category.FavoriteCategoryJob;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.poi.GetHomePoisJob;
import de.lorletec.core.jobs.profile.GetPhotoChallengeAndWodJob;
import de.lorletec.core.jobs.profile.GetProfileWorkoutJob;
import de.lorletec.core.jobs.profile.GetProfilesFilteredJob;
import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;
import de.lorletec.core.jobs.routines.GetCarouselJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.routines.RemindersJob;
import de.lorletec.core.jobs.vacations.VacationChangedEvent;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.Sort;
import de.lorletec.core.model.base.BaseTitleMediaModel;
import de.lorletec.core.model.courses.GetLivestreamsResult;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Cloudinary;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.interfaces.SimpleValueCallback;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.base.SnackbarEventProcessor;
import de.lorletec.ui.gyms.GymDetailsActivity;
import de.lorletec.ui.gyms.WOActivity;
import de.lorletec.ui.home.adapters.HomeImagesAdapter;
import de.lorletec.ui.home.adapters.NewsAdapter;
import de.lorletec.ui.home.adapters.PoisAdapter;
import de.lorletec.ui.home.adapters.RoutineCategoriesAdapter;
import de.lorletec.ui.home.adapters.RoutinesReminderAdapter;
import de.lorletec.ui.home.adapters.ShopAdapter;
import de.lorletec.ui.home.adapters.TimelinePagesAdapter;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.livestreams.LivestreamDetailActivity;
import de.lorletec.ui.livestreams.LivestreamsListActivity;
import de.lorletec.ui.magazine.MagazineDetailsActivity;
import de.lorletec.ui.photomission.BasePhotomissionPageFragment;
import de.lorletec.ui.playlists.PlaylistsDetailsActivity;
import de.lorletec.ui.profile.BaseProfileActivityNew;
import de.lorletec.ui.profile.SelectPoiActivity;
import de.lorletec.ui.profile.TrainTogetherActivity;
import de.lorletec.ui.profile.TrainTogetherFilter;
import de.lorletec.ui.profile.TrainTogetherFilterDialog;
import de.lorletec.ui.profile.edit.BasicEditProfileActivity;
import de.lorletec.ui.profile.pages.ProfilePageType;
import de.lorletec.ui.routine.RoutineCategoryDetailActivity;
import de.lorletec.ui.routine.RoutinePostDetailActivity;
import de.lorletec.ui.search.SearchResultModel;
import de.lorletec.ui.search.adapters.SearchAdapter;
import de.lorletec.ui.webview.WebViewActivity;
import de.lorletec.ui.woym.WOYMCreator;
import de.lorletec.ui.woym.model.WOYM;
import de.lorletec.utils.ApiUtils;
import de.lorletec.utils.RecyclerWrapperApi;
import de.lorletec.utils.WebUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentNew extends BaseHomeFragment implements TimelineUiCallbacks, WOYMCreator {

    /**
     * Its height, minus the tab height, sets the timeline pager height. Its scroll position
     * decides whether the timeline tabs count as being at the top.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.news_list)
    RecyclerView newsRV;
    @BindView(R.id.timelines_pager)
    ViewPager timelines_pager;
    @BindView(R.id.timelines_tabs)
    TabLayoutAuto timelines_tabs;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.trial_training)
    View trial_training;
    @BindView(R.id.bring_a_friend)
    MaterialButton bring_a_friend;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_descr)
    TextView score_descr;
    @BindView(R.id.health)
    TextView health;
    @BindView(R.id.poi_checkins)
    CircularProgressBar poi_checkins;
    @BindView(R.id.poi_checkins_values)
    TextView poi_checkins_values;
    @BindView(R.id.poi_checkins_title)
    TextView poi_checkins_title;
    @BindView(R.id.pois_buttons_frame)
    ViewGroup pois_buttons_frame;
    @BindView(R.id.wo_div)
    View wo_div;
    @BindView(R.id.wo_center_space)
    View wo_center_space;
    /**
     * updateWorkoutLayout sets this guideline to 1 when there are no routines, which gives the
     * workout block the full width. With routines it sets 0.5, which splits the row in half.
     */
    @BindView(R.id.wo_center)
    Guideline wo_center;
    @BindView(R.id.pois_title)
    TextView pois_title;
    @BindView(R.id.pois_list)
    RecyclerView poisRV;
    @BindView(R.id.poi_favorite)
    View poi_favorite;
    @BindView(R.id.poi_profile)
    MaterialButton poi_profile;

    @BindView(R.id.workout_title)
    TextView workout_title;
    @BindView(R.id.workout_week)
    TextView workout_week;
    /**
     * Small link next to the workout block. vc_open_big is the large variant, shown only when
     * there are neither routines nor a workout plan.
     */
    @BindView(R.id.vc_open)
    TextView vc_open;
    @BindView(R.id.vc_open_big)
    TextView vc_open_big;
    @BindView(R.id.workout_open)
    TextView workout_open;
    @BindView(R.id.workout_progress)
    ProgressBar workout_progress;
    @BindView(R.id.workout_progress_start)
    AppCompatImageView workout_progress_start;
    @BindView(R.id.workout_progress_end)
    AppCompatImageView workout_progress_end;
    @BindView(R.id.workout_progress_more)
    View workout_progress_more;

    @BindView(R.id.challenge_wod_frame)
    ViewGroup challenge_wod_frame;
    @BindView(R.id.photochallenge_frame)
    ViewGroup photochallenge_frame;
    @BindView(R.id.wod_frame)
    ViewGroup wod_frame;
    @BindView(R.id.wod_image)
    AppCompatImageView wod_image;
    @BindView(R.id.photochallenge_list)
    RecyclerView photochallengeRV;

    @BindView(R.id.routines_reminders_list)
    RecyclerView routines_reminders_RV;
    @BindView(R.id.routines_reminders_title)
    TextView routines_reminders_title;
    @BindView(R.id.routines_list)
    RecyclerView routines_RV;
    @BindView(R.id.routines_title)
    View routines_title;

    @BindView(R.id.shop_frame)
    ViewGroup shop_frame;
    @BindView(R.id.shop_list)
    RecyclerView shopRV;
    @BindView(R.id.shop_open)
    TextView shop_open;

    @BindView(R.id.fav_livestream_frame)
    ViewGroup fav_livestream_frame;
    @BindView(R.id.fav_livestream_list)
    RecyclerView fav_livestreamRV;
    @BindView(R.id.fav_livestream_button)
    Button fav_livestream_button;
    @BindView(R.id.today_livestream_title)
    View today_livestream_title;
    @BindView(R.id.today_livestream_list)
    RecyclerView today_livestreamRV;

    @BindView(R.id.trial_training_frame)
    ViewGroup trial_training_frame;
    @BindView(R.id.partners_filter)
    MaterialButton partners_filter;
    @BindView(R.id.partners_list)
    RecyclerView partners_listRv;
    @BindView(R.id.partners_wrapper)
    ViewGroup partners_wrapper;

    @BindView(R.id.self_service_frame)
    ViewGroup self_service_frame;
    @BindView(R.id.self_service_list)
    RecyclerView self_serviceRV;
    @BindView(R.id.workout_frame)
    ViewGroup workout_frame;
    @BindView(R.id.root_scene)
    ViewGroup rootScene;
    @BindView(R.id.comment_view)
    RelativeLayout commentRoot;

    @Inject
    Language language;
    @Inject
    WebUtils webUtils;
    @Inject
    AuthDataStore authDataStore;
    @Inject
    SharedStorage sharedStorage;

    /**
     * Glide request manager, created on first use in showPhotoChallenge. Because it comes from
     * Glide.with(this), it follows this fragment's lifecycle.
     */
    private RequestManager requestManager;
    private TimelinePagesAdapter timelineAdapter;
    /**
     * Last page index reported by the pager adapter. onActivityResult passes it on when a request
     * code is not handled here.
     */
    private int currentPage;

    private HomeOnlineWorkout onlineWorkout;

    private IntegrationsHome integrations;

    /**
     * Set only when page 1 of routine profiles arrives. updateWorkoutLayout uses it to choose
     * between the one-column and two-column workout layout.
     */
    private boolean hasRoutines;
    /**
     * Tab strip height in pixels from the last layout pass. Zero until the first layout, which
     * forces the first pager resize.
     */
    private int timelineOffset;
    // wodImageSize wird für das home-wod/challenge bild benötigt
    private ImageSize wodImageSize;
    /**
     * Also passed to GetShopProductsJob, so shop thumbnails use the same size as photo challenge
     * images.
     */
    private ImageSize photoImageSize;
    private ImageSize profileImageSize;
    private ImageSize livestreamImageSize;
    // Workout Plan info
    private WorkoutModel workoutModel;
    /**
     * Last photo challenge and wod result, kept even when null. onWodFrameClick reads it to open
     * the playlist.
     */
    private GetPhotoChallengeAndWodJob.PhotoChallengeAndWodResult photoChallengeResult;

    // the first tab selection comes from the initial setup, not from the user
    private boolean ignoreTabSelect;

    /**
     * Number of home place jobs still outstanding for the current reload. reloadHomePois sets it,
     * and each matching event decrements it atomically, because those events are not delivered on
     * the main thread.
     */
    private AtomicInteger pendingPoiRequests;
    /**
     * Merges the results of all place pages by key, so a place returned by two pages appears only
     * once. It is cleared at the start of every reload.
     */
    private Map<String, Poi> poiCache;

    private int scoreColor;
    /**
     * Partner filter chosen in the dialog. It is null until the user first applies one, and
     * loadPartners adds its values only when it is not empty.
     */
    private TrainTogetherFilter trainFilter;
    /**
     * Parameters of the last partner page request. onPartnerClick passes them on, and request code
     * 254 writes a restored page number back into them.
     */
    private GetProfilesFilteredJob.GetProfilesFilteredJobParams profilesParams;

    private RecyclerWrapperApi<NewsSimple, NewsAdapter.NewsViewHolder> newsWrapper;
    private RecyclerWrapperApi<RoutineCarousel, RoutinesReminderAdapter.ViewHolder> remindersWrapper;
    private RecyclerWrapperApi<RoutineProfile, RoutineCategoriesAdapter.ViewHolder> routineProfilesWrapper;
    private RecyclerWrapperApi<SearchResultModel, SearchAdapter.ViewHolder> partnersWrapper;

    private RecyclerWrapperApi<Poi, PoisAdapter.ViewHolder> poisWrapper;
    private RecyclerWrapperApi<Image, HomeImagesAdapter.ViewHolder> selfServiceWrapper;
    private RecyclerWrapperApi<Image, HomeImagesAdapter.ViewHolder> photoChallengeWrapper;
    private RecyclerWrapperApi<Image, HomeImagesAdapter.ViewHolder> todayLivestreamWrapper;
    private RecyclerWrapperApi<Image, HomeImagesAdapter.ViewHolder> favLivestreamWrapper;
    private RecyclerWrapperApi<ShopProduct, ShopAdapter.ViewHolder> shopWrapper;

    /**
     * Random per fragment instance. Places jobs are tagged with it, it is the tag used to cancel
     * them, and events carrying another id are ignored.
     */
    private String requestId = UUID.randomUUID().toString();

    /**
     * Returns this same fragment for every position and only records the position. The adapter
     * callback gets one host, not a new fragment per page.
     */
    @Override
    public Fragment getPageFragment(int position) {
        currentPage = position;
        return this;
    }

    @Override
    public void onPageChanged(int position) {
        // Forwards the page change to the host. The unchecked cast needs the host to be a
        // MainActivity.
        currentPage = position;
        ((MainActivity) getActivity()).onTimelinePageChanged(position);
    }

    public void reloadFavoriteCategory() {
        loadFavoriteCategory();
    }

    /**
     * Does nothing when the host is some other activity, so shop clicks are ignored outside
     * MainActivity.
     */
    void openMainShop() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openShop();
        }
    }

    /**
     * Each size sets one dimension, converted from dp to pixels, and leaves the other at zero: 180
     * dp for wod images, 200 dp for livestreams, 150 dp for photo images. The null checks keep
     * existing sizes if initContent runs again.
     */
    private void initImageSizes() {
        if (wodImageSize == null) {
            wodImageSize = new ImageSize(0, SystemUtils.dpToPx(getResources(), 180));
        }
        if (livestreamImageSize == null) {
            livestreamImageSize = new ImageSize(0, SystemUtils.dpToPx(getResources(), 200));
        }
        if (photoImageSize == null) {
            photoImageSize = new ImageSize(SystemUtils.dpToPx(getResources(), 150), 0);
        }
    }

    /**
     * When news is disabled at build time no wrapper is created. loadNews then finds newsWrapper
     * null and only calls hideRefreshing.
     */
    private void setupNews() {
        if (!BuildConfig.NEWS_ENABLED) {
            return;
        }
        newsWrapper = new RecyclerWrapperApi<>(newsRV, new NewsAdapter(getContext()), false, false);
        newsWrapper.setOnItemClickListener(this::onNewsClick);

        newsWrapper.setHorizontal(true);
    }

    /**
     * Must run before the first loadHomeRefresh, because reloadHomePois uses the counter and the
     * map created here.
     */
    private void setupPois() {
        poisWrapper = new RecyclerWrapperApi<>(poisRV, new PoisAdapter(getContext()), false, false);
        poisWrapper.setOnItemClickListener(this::onPoiClick);
        poisWrapper.setHorizontal(true);

        pendingPoiRequests = new AtomicInteger();
        poiCache = new ConcurrentHashMap<>();

        // Without place favorites the favorite button is removed. The profile button gets 16 dp of
        // icon padding and end margin so it keeps spacing on its own.
        if (!BaseLorleTecApp.hasPoiFavorites()) {
            poi_favorite.setVisibility(View.GONE);
            int margin = SystemUtils.dpToPx(getResources(), 16);
            poi_profile.setIconPadding(margin);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) poi_profile.getLayoutParams();
            params.setMarginEnd(margin);
            poi_profile.setLayoutParams(params);
        }
    }

    /**
     * Connects the timeline pager, its tabs and the outer scroll view. The adapter receives this
     * fragment as its UI callback and as the WOYM creator.
     */
    private void setupTimelines() {
        timelineAdapter = new TimelinePagesAdapter(getLayoutInflater(), (MainActivity) getActivity(), userSession, getChildFragmentManager(), settings.getProfile(), settings.getUserData(), settings.project, rootScene, commentRoot, false, this);
        // ViewPager keeps up to three pages on each side of the current page alive instead of
        // recreating them.
        timelines_pager.setOffscreenPageLimit(3);
        timelines_pager.setAdapter(timelineAdapter);

        // setupWithViewPager below selects the first tab itself. The flag lets the listener tell
        // that call apart from a user tap.
        ignoreTabSelect = true;
        timelines_tabs.addOnTabSelectedListener(new TabLayoutAuto.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutAuto.Tab tab) {
                // The flag is passed before it is cleared, so the adapter also sees that the first
                // selection came from setup. Only real taps hide the keyboard.
                timelineAdapter.selectPage(tab.getPosition(), ignoreTabSelect);
                if (ignoreTabSelect) {
                    ignoreTabSelect = false;
                    return;
                }
                SystemUtils.hideKeyboard(getActivity());
            }
        });
        timelines_tabs.setupWithViewPager(timelines_pager);
        // the pager takes the height of the scroll view minus the tabs
        timelines_tabs.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Resizes only when the tab height is first known or has changed, which avoids a
            // layout request on every pass. For example, a 1800 px scroll view with 120 px tabs
            // gives the pager 1680 px.
            if (timelineOffset == 0 || timelineOffset != bottom - top) {
                timelineOffset = bottom - top;
                ViewGroup.LayoutParams params = timelines_pager.getLayoutParams();
                params.height = scrollView.getHeight() - timelineOffset;
                timelines_pager.setLayoutParams(params);
            }
        });

        // The tabs count as pinned once the scroll offset reaches their top, for example scrollY
        // 900 against a tab top of 880.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> timelineAdapter.setTabsAtTop(scrollY >= timelines_tabs.getTop()));
    }

    /**
     * Refreshes every header line from the current settings. onActivityResult calls it again after
     * profile-related screens return.
     */
    private void updateHeader() {
        username.setText(getString(R.string.hi_user, settings.getProfile().username));
        updateScore();
        updateHealth();
        updatePoiCheckins();
    }

    public void updateHealth() {
        if (settings.isHealthEnabled()) {
            health.setVisibility(View.VISIBLE);
            // Health points are rounded before display, for example 72.6 becomes 73, and the
            // number is shown in bold.
            SpannableString healthFormatted = Strings.withSpan(String.valueOf(Math.round(settings.getUserData().healthPoints)), new StyleSpan(Typeface.BOLD));
            health.setText(Strings.format(getString(R.string.health) + " %s ", healthFormatted));
        } else {
            health.setVisibility(View.GONE);
        }
    }

    private void updateScore() {
        // The explanatory text appears only while the user has zero fit points.
        if (settings.getUserData().fitPoints == 0) {
            score_descr.setVisibility(View.VISIBLE);
        } else {
            score_descr.setVisibility(View.GONE);
        }

        SpannableString scoreFormatted = Strings.withSpan(String.valueOf(settings.getUserData().fitPoints), new StyleSpan(Typeface.BOLD));
        score.setText(Strings.format(getString(R.string.fn_score), scoreFormatted));
    }

    private void updatePoiCheckins() {
        // Hidden when the project turns the feature off or the user has no place id. In either
        // case none of the three views is shown.
        if (!settings.getProjectSettings().enableShowPoiCheckins || Empty.isNullOrEmpty(settings.getUserData().poiId)) {
            poi_checkins.setVisibility(View.GONE);
            poi_checkins_values.setVisibility(View.GONE);
            poi_checkins_title.setVisibility(View.GONE);
            return;
        }

        poi_checkins.setVisibility(View.VISIBLE);
        poi_checkins_values.setVisibility(View.VISIBLE);
        poi_checkins_title.setVisibility(View.VISIBLE);

        // Only the current count takes the score color, for example "3" colored followed by " /
        // 10".
        SpannableString currentCheckins = Strings.withSpan(String.valueOf(settings.getUserData().poiCheckins), new ForegroundColorSpan(scoreColor));
        poi_checkins_values.setText(new SpannableStringBuilder(currentCheckins).append(" / ").append(String.valueOf(settings.getUserData().poiMaxCheckins)));

        poi_checkins.setProgress(settings.getUserData().poiCheckins);
        poi_checkins.setMaximum(settings.getUserData().poiMaxCheckins);
    }

    /**
     * Despite its name, this queues a shop product job; onShopProductsEvent fills the shop list
     * with the result. Nothing is queued when the shop is disabled.
     */
    public void refreshFavoriteCategory() {
        if (!settings.isShopEnabled()) {
            return;
        }
        addJob(new GetShopProductsJob(photoImageSize, tag));
    }

    @Override
    protected void initViews() {
        settings.project.styleRefreshLayout(getContext(), srl);

        // Read once here. updatePoiCheckins uses it to color the current check-in count.
        scoreColor = ContextCompat.getColor(getContext(), R.color.home_score_circle);
    }

    @Override
    protected int getLayoutId() {
        // Two layouts depending on whether news is compiled in. The view bindings above must exist
        // in whichever layout is chosen.
        return BuildConfig.NEWS_ENABLED ? R.layout.fragment_home_new : R.layout.fragment_home_no_news;
    }

    @Override
    protected void initContent() {
        // Sizes are prepared before any section is built or loaded, because later jobs pass them
        // along.
        initImageSizes();

        setupNews();
        setupPois();
        updateHeader();
        setupPhotoChallenge();
        setupFavLivestreams();
        setupTodayLivestreams();
        setupShop();
        setupRoutines();
        updateTrialTraining();
        initOnlineWorkout();
        initIntegrations();
        setupPartners();
        // Self service tiles exist only in club builds. In other builds the wrapper stays null and
        // the frame keeps its layout visibility.
        if (BuildConfig.CLUB_APP) {
            setupSelfService();
        }

        // Called before setupTimelines, so the resources are in place before the timeline adapter
        // is built.
        StreamItem.init(getResources());
        setupTimelines();

        // Turns the text into a link whose tap opens the virtual coach through onVcClick.
        TextUtils.setLink(vc_open, R.string.virtual_coach, R.color.material_primary_text, R.color.blue_grey_100, this::onVcClick);
    }

    /**
     * Partner profiles page horizontally, and the page listener loads page 1 first.
     */
    private void setupPartners() {
        SearchAdapter adapter = new SearchAdapter(getContext(), 7);
        partnersWrapper = new RecyclerWrapperApi<>(partners_listRv, adapter, false, false);
        partnersWrapper.setHorizontalPaging();
        partnersWrapper.setOnItemClickListener(this::onPartnerClick);
        partnersWrapper.setOnLoadPageListener(1, this::loadPartners);

        // The filter button takes the project accent color when the project defines custom colors,
        // and a default color otherwise.
        int color = settings.project.hasCustomColors() ? settings.project.accentColor : ContextCompat.getColor(getContext(), R.color.streams_primary);
        ViewCompat.setBackgroundTintList(partners_filter, ColorStateList.valueOf(color));
    }

    /**
     * Each call rebuilds the request from scratch. A changed filter therefore applies to the next
     * page, and profilesParams always describes the most recent request.
     */
    private void loadPartners(int page) {
        // When the wrapper reports no more pages to load, finishLoading ends its loading state
        // without a request.
        if (partnersWrapper.canLoad(page)) {
            profilesParams = GetProfilesFilteredJob.createParams(tag).trainTogether(Boolean.TRUE);
            // City, gender, sport and studio are added only from a filter that has values.
            // Otherwise every train-together profile is requested.
            if (trainFilter != null && !trainFilter.isEmpty()) {
                profilesParams.gender(trainFilter.gender).city(trainFilter.city).sport(trainFilter.sport).studio(trainFilter.studioId);
            }
            if (BuildConfig.CLUB_APP) {
                if (!Empty.isNullOrEmpty("")) {
                    profilesParams.project("");
                } else {
                    profilesParams.project("prj::<club-project-id>");
                }
            } else {
                profilesParams.project("prj::<default-project-id>");
            }
            // Asks only for the listed profile fields plus the media thumb. It includes the linked
            // place, orders by Sort.HAS_AVATAR and requests a page of
            // GetProfilesFilteredJob.PAGE_SIZE.
            profilesParams.select("train2gether,username,birthdate,is_professional,profession,sub_profession,sub_sub_profession,profession_data.description,poi.title,"
                    + Cloudinary.toSelect("media.thumb")).include("poi", true).projectKey(settings.projectKey).sortBy(Sort.HAS_AVATAR).page(page)
                    .limit(GetProfilesFilteredJob.PAGE_SIZE);
            // Queued with priority. The result arrives in onGetProfilesEvent.
            addPriorityJob(profilesParams.build());
        } else {
            partnersWrapper.finishLoading();
        }
    }

    /**
     * The tile list is built once. Later calls, such as after esolution changes, only make the
     * frame visible again.
     */
    private void setupSelfService() {
        if (selfServiceWrapper == null) {
            RecyclerWrapper.RecyclerAdapter adapter = new HomeImagesAdapter(getContext(), R.layout.view_title_drawable_item);

            List<Image> selfServiceImages = new ArrayList<>(3);
            // Each tile stores its string resource id in likeCount. onSelfServiceClick switches on
            // that id to decide which screen to open.
            selfServiceImages.add(new Image.Builder().likeCount(R.string.profile).description(getString(R.string.profile)).build());

            // Because && binds tighter than ||, this reads as (esolution and esolution
            // appointments) or (appointments enabled and the project has appointments for the
            // user's place).
            if (
                    (settings.isEsolution() && settings.getProjectSettings().enableEsolutionAppt) ||
                            settings.getProjectSettings().enableAppointment &&
                                    settings.project.hasAppointments(settings.getUserData().poiId)
            ) {
                selfServiceImages.add(new Image.Builder().likeCount(R.string.appointments).description(getString(R.string.appointments)).build());
            }

            // The bookings tile is added if any one of three conditions holds: esolution booking,
            // general booking allowed, or the user can book courses.
            if (
                    (settings.isEsolution() && settings.getProjectSettings().enableEsolutionBooking) ||
                            settings.getProjectSettings().isBookingAllowed ||
                            settings.canBookCourses(userSession, authDataStore)
            ) {
                selfServiceImages.add(new Image.Builder().likeCount(R.string.kursbookings).description(getString(R.string.kursbookings)).build());
            }

            adapter.setData(selfServiceImages, false);

            // Three columns match the most tiles the list can hold. Paging is off because the list
            // is fixed.
            GridLayoutManager lm = new GridLayoutManager(getContext(), 3);
            selfServiceWrapper = new RecyclerWrapperApi<>(self_serviceRV, adapter, false, false, lm);
            self_serviceRV.addItemDecoration(new RecyclerWrapper.VerticalItemDecoration(getContext()));
            selfServiceWrapper.setPagingEnabled(false);
            selfServiceWrapper.setOnItemClickListener(this::onSelfServiceClick);
        }

        self_service_frame.setVisibility(View.VISIBLE);
    }

    /**
     * The wrapper is created once and kept when the photostream is turned off, so turning it back
     * on reuses it.
     */
    private void setupPhotoChallenge() {

        if (settings.isPhotostreamEnabled()) {
            if (photoChallengeWrapper == null) {
                photoChallengeWrapper = new RecyclerWrapperApi<>(photochallengeRV, new HomeImagesAdapter(getContext(), R.layout.view_image_item), false, false);
                photoChallengeWrapper.setOnItemClickListener(this::onPhotoClick);

                photoChallengeWrapper.setHorizontal(true);
            }

            photochallenge_frame.setVisibility(View.VISIBLE);
        } else {
            photochallenge_frame.setVisibility(View.GONE);
        }

    }

    /**
     * Turning livestreams off hides both the list frame and the button. Turning them on does not
     * show either one; onFavoriteCategoryEvent decides which is visible once its data arrives.
     */
    private void setupFavLivestreams() {
        if (!settings.isLivestreamsEnabled()) {
            fav_livestream_frame.setVisibility(View.GONE);
            fav_livestream_button.setVisibility(View.GONE);
            return;
        }

        if (favLivestreamWrapper == null) {
            favLivestreamWrapper = new RecyclerWrapperApi<>(fav_livestreamRV, new HomeImagesAdapter(getContext(), R.layout.view_image_title_item), false, false);
            favLivestreamWrapper.setOnItemClickListener(this::onFavLivestreamClick);
            favLivestreamWrapper.setHorizontal(true);
        }
    }

    /**
     * Unlike the favorites section, this section is made visible as soon as livestreams are
     * enabled. showTodayLivestreams hides it again if the home list comes back empty.
     */
    private void setupTodayLivestreams() {
        if (!settings.isLivestreamsEnabled()) {
            today_livestream_title.setVisibility(View.GONE);
            today_livestreamRV.setVisibility(View.GONE);
            return;
        }
        today_livestream_title.setVisibility(View.VISIBLE);
        today_livestreamRV.setVisibility(View.VISIBLE);

        if (todayLivestreamWrapper == null) {
            todayLivestreamWrapper = new RecyclerWrapperApi<>(today_livestreamRV, new HomeImagesAdapter(getContext(), R.layout.view_livestreams_item), false, false);
            todayLivestreamWrapper.setOnItemClickListener(this::onTodayLivestreamClick);
            todayLivestreamWrapper.setHorizontal(true);
        }
    }

    /**
     * Loads the favorite category as well, so both livestream sections refresh together.
     */
    private void loadTodayLivestreams() {
        if (!settings.isLivestreamsEnabled()) {
            return;
        }
        loadFavoriteCategory();
        // Requests upcoming favorite livestreams from today on, with parents included, for the
        // home list and sorted by livestream_date.
        addJob(GetLivestreamsJob.createParams(tag)
                .past(false)
                .imageSize(livestreamImageSize)
                .favoritesOnly()
                .from(ApiUtils.today())
                .homeList(true)
                .include("parent", true)
                .sort("livestream_date")
                .limit(0)
                .build());
    }

    /**
     * Square size taken from a dimension resource and created on first use. Partner list items and
     * the train-together screen share it.
     */
    private ImageSize getProfileImageSize() {
        if (profileImageSize == null) {
            int s = SystemUtils.getDimensionPx(getResources(), R.dimen.community_profile_item);
            profileImageSize = new ImageSize(s, s);
        }
        return profileImageSize;
    }

    /**
     * Both routine lists page through their wrapper's page listener, starting at page 1.
     */
    private void setupRoutines() {
        remindersWrapper = new RecyclerWrapperApi<>(routines_reminders_RV, new RoutinesReminderAdapter(this, settings.project), false, false);
        remindersWrapper.disableNestedScroll();
        remindersWrapper.setOnLoadPageListener(1, this::loadReminders);
        remindersWrapper.setOnItemClickListener(this::onReminderClick);

        routineProfilesWrapper = new RecyclerWrapperApi<>(routines_RV, new RoutineCategoriesAdapter(), false);
        routineProfilesWrapper.disableNestedScroll();
        routineProfilesWrapper.setOnLoadPageListener(1, this::loadRoutineProfiles);
        routineProfilesWrapper.setOnItemClickListener(this::onRoutineClick);
    }

    private void loadReminders(int page) {
        if (remindersWrapper != null && remindersWrapper.canLoad(page)) {
            // Requested with RemindersJob.PAGE_SIZE; showReminders passes the same size when
            // handing the page to the wrapper.
            addJob(GetCarouselJob.createParams(tag).page(page).limit(RemindersJob.PAGE_SIZE).build());
        }
    }

    private void loadRoutineProfiles(int page) {
        if (routineProfilesWrapper != null && routineProfilesWrapper.canLoad(page)) {
            // Five profiles per page. showRoutineProfiles passes the same 5 to the wrapper, which
            // needs it to judge whether more pages exist.
            addJob(GetRoutineProfilesJob.createParams(tag).page(page).limit(5).build());
        }
    }

    private void initOnlineWorkout() {
        // The online workout helper shares this fragment's event bus, job manager and tag. The
        // lifecycle methods below start, pause, stop and release it.
        onlineWorkout = new HomeOnlineWorkout(this, userSession, eventBus, jobManager, settings, tag);
    }

    private void initIntegrations() {
        integrations = new IntegrationsHome(this, userSession, eventBus, jobManager);
    }

    private void setupShop() {
        if (settings.isShopEnabled()) {
            shop_frame.setVisibility(View.VISIBLE);
            if (shopWrapper == null) {
                shopWrapper = new RecyclerWrapperApi<>(shopRV, new ShopAdapter(getContext()), false, false);
                shopWrapper.setOnItemClickListener(this::onShopClick);

                // The link is wired only when the wrapper is first created. Later calls only
                // change visibility.
                TextUtils.setLink(shop_open, R.string.to_shop, R.color.material_primary_text, R.color.blue_grey_100, this::onShopLinkClick);
            }
        } else {
            shop_frame.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBack() {
        // Closes an open post dialog in the timeline but always returns false.
        if (timelineAdapter != null) {
            timelineAdapter.hidePostDialog();
        }
        return false;
    }

    @Override
    public void hideRefreshing() {
        // pendingRequests is shared by every section load. Each finished load calls this once.
        pendingRequests--;
        // the last pending request has finished, stop the refresh indicator
        if (pendingRequests <= 0) {
            // Clamping to zero means extra calls cannot push the counter below zero, so a later
            // load still counts from a clean state.
            pendingRequests = 0;
            refreshing = false;
            if (srl != null) {
                srl.setRefreshing(false);
            }
            updateLoadingState(false);
        }
    }

    /**
     * Only club builds show the trial training and bring-a-friend buttons. The frame is hidden
     * when neither is enabled.
     */
    public void updateTrialTraining() {
        if (!BuildConfig.CLUB_APP) {
            return;
        }

        boolean hasFirst = settings.project.options.trialTrainingEnabled;
        boolean hasRegister = !Empty.isNullOrEmpty(settings.getUserData().poiId) && settings.project.options.bringFriendEnabled;

        if (hasFirst) {
            trial_training.setVisibility(View.VISIBLE);
        } else {
            trial_training.setVisibility(View.GONE);
        }

        if (hasRegister) {
            bring_a_friend.setVisibility(View.VISIBLE);
            // Members are offered to bring a friend; everyone else is offered registration.
            // onBringFriendClick branches the same way.
            if (settings.getProfile().isMember) {
                bring_a_friend.setText(R.string.bring_a_friend);
            } else {
                bring_a_friend.setText(R.string.register_now);
            }
        } else {
            bring_a_friend.setVisibility(View.GONE);
        }

        if (hasFirst || hasRegister) {
            trial_training_frame.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) trial_training.getLayoutParams();
            // With both buttons shown, the trial button drops its 12 dp end margin and the friend
            // button keeps an 8 dp start margin. A lone friend button gets 12 dp.
            int margin = hasRegister ? 0 : SystemUtils.dpToPx(getResources(), 12);
            // Layout params are reassigned only when the margin really changes, because
            // setLayoutParams requests a new layout.
            if (params.getMarginEnd() != margin) {
                params.setMarginEnd(margin);
                trial_training.setLayoutParams(params);
            }

            params = (LinearLayout.LayoutParams) bring_a_friend.getLayoutParams();
            margin = hasFirst ? SystemUtils.dpToPx(getResources(), 8) : SystemUtils.dpToPx(getResources(), 12);
            if (params.getMarginStart() != margin) {
                params.setMarginStart(margin);
                bring_a_friend.setLayoutParams(params);
            }
        } else {
            trial_training_frame.setVisibility(View.GONE);
        }
    }

    /**
     * Only pager page 1 has a snackbar processor, namely the online workout helper. Every other
     * index, or a released helper, gives null.
     */
    public SnackbarEventProcessor getSnackbarProcessor(int pageIndex) {
        if (pageIndex == 1 && onlineWorkout != null) {
            return onlineWorkout;
        }
        return null;
    }

    /**
     * Each change flag refreshes only the sections it affects, so a settings reload does not
     * reload the whole screen.
     */
    @Override
    public void onProjectSettingsLoaded(ProjectSettingsLoadResult result) {
        if (result.hasProjectChanges || result.changedPoi) {
            updatePoiCheckins();
        }
        if (result.hasProjectChanges || result.changedHealthPoints) {
            updateHealth();
        }
        if (result.changedFitPoints) {
            updateScore();
        }

        if (result.changedPhotostream) {
            setupPhotoChallenge();
            if (settings.isPhotostreamEnabled()) {
                // Uses different flags than the full refresh in onRefresh. showPhotoChallenge
                // leaves untouched any part that was not requested.
                addJob(new GetPhotoChallengeAndWodJob(wodImageSize, true, false, tag));
            }
        }


        if (result.changedShopVisibility) {
            setupShop();
            refreshFavoriteCategory();
        }

        if (result.changedLivestreams) {
            setupFavLivestreams();
            setupTodayLivestreams();
            // The setup calls only prepare the wrappers. The actual data load runs only while
            // livestreams stay enabled.
            if (settings.isLivestreamsEnabled()) {
                loadTodayLivestreams();
            }
        }

        if (result.changedEsolution) {
            setupSelfService();
        }
    }

    @Override
    public void onSettingsStart() {
        if (integrations != null) {
            integrations.onSettingsChanged();
        }
    }

    /**
     * Skips the refresh once the fragment is detached. A profile refresh is requested only when a
     * profile is already loaded.
     */
    @Override
    protected void onLoadCheck() {
        super.onLoadCheck();
        if (getActivity() == null) {
            return;
        }

        if (!settings.getProfile().isEmpty()) {
            cacheManager.refreshProfile(true, null);
        }
    }

    /**
     * Starts every section load at page 1 or at its first request. Each load ends up in
     * hideRefreshing through its event or callback.
     */
    @Override
    public void onRefresh(boolean showRefresh) {
        loadReminders(1);
        loadRoutineProfiles(1);
        loadNews(1);
        // Place reloading is asynchronous. It begins only after earlier place jobs have been
        // cancelled.
        loadHomeRefresh();
        addJob(new GetProfileWorkoutJob(tag));
        // load Photochallenge and WOD
        addJob(new GetPhotoChallengeAndWodJob(wodImageSize, true, true, tag));

        onlineWorkout.reload(true);
        integrations.requestImportedActivities();
        refreshFavoriteCategory();
        loadTodayLivestreams();
        loadPartners(1);

        // The timeline pages are refreshed only for a refresh the user can see.
        if (showRefresh) {
            if (timelineAdapter != null) {
                timelineAdapter.refresh();
            }
        }
    }

    /**
     * Cancels the place jobs tagged with requestId first. reloadHomePois runs as the cancel
     * callback, so new requests never overlap with older ones.
     */
    private void loadHomeRefresh() {
        // cancel running poi requests before starting new ones
        jobManager.cancelJobsInBackground(this::reloadHomePois, TagConstraint.ANY, requestId);
    }

    private void reloadHomePois(CancelResult result) {
        // reset poi cache
        poiCache.clear();

        if (BaseLorleTecApp.hasPoiFavorites()) {
            // The counter must equal the number of jobs queued below: three when favorites exist
            // (pages 1 to 3), otherwise two (pages 2 and 3). It is set before any job starts so no
            // event can see an old count.
            pendingPoiRequests.set(3);
            jobManager.addJobInBackground(GetHomePoisJob.createParams(requestId).page(1).build());
        } else {
            pendingPoiRequests.set(2);
        }

        jobManager.addJobInBackground(GetHomePoisJob.createParams(requestId).page(2).build());
        jobManager.addJobInBackground(GetHomePoisJob.createParams(requestId).page(3).build());
    }

    /**
     * Loads news pages of 10 from the cache manager. Place-specific news is used when the build
     * enables it, and the project's language-based news otherwise.
     */
    @Override
    public void loadNewsPage(int page) {
        CacheManager.OnCacheUpdated<List<NewsSimple>> c = new CacheManager.OnCacheUpdated<List<NewsSimple>>() {
            @Override
            public void onCacheUpdated(List<NewsSimple> newsSimples, int p, boolean fromCache) {
                // Every callback counts as a finished load before the page is handed to the
                // wrapper with the same page size of 10.
                hideRefreshing();
                newsWrapper.onCachedPageLoaded(newsSimples, newsRV, p, 10);
            }
        };

        if (BuildConfig.POI_NEWS) {
            cacheManager.loadPoiNews(settings.getUserData().poiId, page, 10, false, c);
        } else {
            cacheManager.loadNews(settings.project, language, page, 10, c);
        }
    }

    @Override
    public void onTimelineRefresh() {
    }

    /**
     * Each early exit still calls hideRefreshing, as a finished load would, so a skipped news load
     * still counts down.
     */
    private void loadNews(int page) {
        if (newsWrapper == null || !BuildConfig.NEWS_ENABLED) {
            hideRefreshing();
            return;
        }
        if (!newsWrapper.canLoad(page)) {
            hideRefreshing();
            return;
        }
        loadNewsPage(page);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPhotoChallengeAndWodEvent(GetPhotoChallengeAndWodJob.GetPhotoChallengeAndWodEvent event) {
        // isNotFor drops events meant for other screens or other tags. This guard pattern repeats
        // in the handlers below.
        if (event.isNotFor(this, tag)) {
            return;
        }

        hideRefreshing();
        showPhotoChallenge(event.data);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileWorkoutEvent(GetProfileWorkoutJob.GetProfileWorkoutEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }
        hideRefreshing();
        showWorkoutPlan(event.data);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutinesEvent(GetRoutineProfilesJob.GetRoutineProfilesJobEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }
        hideRefreshing();
        showRoutineProfiles(event);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopProductsEvent(GetShopProductsJob.GetShopProductsJobEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }
        hideRefreshing();
        // An empty product list hides the whole shop frame, even while the shop is enabled.
        if (Empty.isEmpty(event.data)) {
            shop_frame.setVisibility(View.GONE);
        } else {
            shop_frame.setVisibility(View.VISIBLE);
            shopWrapper.setItems(event.data);
        }
    }

    /**
     * No thread mode is set, so the list is built on the posting thread and only the view update
     * is posted to the UI thread. This handler does not call hideRefreshing.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onGetProfilesEvent(OnGetProfilesEvent event) {
        if (event.isNotForActivity(getActivity(), tag)) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<SearchResultModel> list = SearchResultModel.buildListProfile(event.data, getProfileImageSize());
        activity.runOnUiThread(() -> showPartners(event, list));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRemindersJobEvent(GetCarouselJob.GetCarouselJobEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }
        hideRefreshing();

        showReminders(event);
    }

    private void showPartners(OnGetProfilesEvent event, List list) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty first page hides the section only when no filter is active. With a filter the
        // section stays visible and shows an empty list.
        if (event.page.intValue() == 1 && Empty.isEmpty(list)) {
            if (trainFilter == null || trainFilter.isEmpty()) {
                partners_wrapper.setVisibility(View.GONE);
                return;
            }
        }
        partners_wrapper.setVisibility(View.VISIBLE);
        partnersWrapper.onPageLoaded(list, event.page, GetProfilesFilteredJob.PAGE_SIZE);
    }

    private void showReminders(GetCarouselJob.GetCarouselJobEvent event) {
        // Only an empty first page hides the reminders. Empty later pages still go to the wrapper
        // so it can stop paging.
        if (Empty.isEmpty(event.data) && event.page == 1) {
            routines_reminders_title.setVisibility(View.GONE);
            routines_reminders_RV.setVisibility(View.GONE);
            return;
        }

        routines_reminders_title.setVisibility(View.VISIBLE);
        routines_reminders_RV.setVisibility(View.VISIBLE);
        remindersWrapper.onPageLoaded(event.data, event.page, RemindersJob.PAGE_SIZE);
    }

    /**
     * Chooses one of four arrangements from two facts: whether routines exist and whether a
     * workout plan is loaded. Both showWorkoutPlan and showRoutineProfiles call it after changing
     * either fact.
     */
    private void updateWorkoutLayout() {
        if (!hasRoutines) {
            wo_center.setGuidelinePercent(1f);
            wo_div.setVisibility(View.GONE);
            wo_center_space.setVisibility(View.GONE);

            // no routines
            routines_title.setVisibility(View.GONE);
            routines_RV.setVisibility(View.GONE);

            if (workoutModel == null) {
                // no routines and no workout plan
                vc_open.setVisibility(View.GONE);
                vc_open_big.setVisibility(View.VISIBLE);

                workout_open.setVisibility(View.GONE);
                // With nothing else in the block, the large virtual coach link replaces the small
                // one and the week text is centered.
                workout_week.setGravity(Gravity.CENTER_HORIZONTAL);

            } else {
                workout_week.setGravity(Gravity.START);

                vc_open.setVisibility(View.VISIBLE);
                vc_open_big.setVisibility(View.GONE);

                workout_open.setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vc_open.getLayoutParams();
                // UNSET clears a constraint before a different anchor is applied.
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                params.startToStart = ConstraintLayout.LayoutParams.UNSET;
                params.endToStart = ConstraintLayout.LayoutParams.UNSET;
                params.baselineToBaseline = R.id.workout_open;
                // 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so vc_open sits at the
                // parent's end, on the baseline of workout_open.
                params.endToEnd = 0;
                vc_open.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams) workout_open.getLayoutParams();
                params.endToStart = R.id.vc_open;
                workout_open.setLayoutParams(params);
            }
        } else {
            wo_center.setGuidelinePercent(0.5f);
            wo_div.setVisibility(View.VISIBLE);
            wo_center_space.setVisibility(View.VISIBLE);
            // routines
            routines_title.setVisibility(View.VISIBLE);
            routines_RV.setVisibility(View.VISIBLE);

            workout_week.setGravity(Gravity.START);
            vc_open.setVisibility(View.VISIBLE);
            vc_open_big.setVisibility(View.GONE);

            // With routines the block is half width. Both branches stack vc_open under the week
            // text or the plan link, ending at the center space.
            if (workoutModel == null) {
                // no workout plan
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vc_open.getLayoutParams();
                params.topToBottom = R.id.workout_week;
                params.startToStart = 0;
                params.endToStart = R.id.wo_center_space;
                params.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                vc_open.setLayoutParams(params);

                workout_open.setVisibility(View.GONE);
            } else {
                // workout plan
                workout_open.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vc_open.getLayoutParams();
                params.topToBottom = R.id.workout_open;
                params.startToStart = 0;
                params.endToStart = R.id.wo_center_space;
                params.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                vc_open.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams) workout_open.getLayoutParams();
                params.endToStart = R.id.wo_center_space;
                workout_open.setLayoutParams(params);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLivestreamsEvent(GetLivestreamsJob.OnGetLivestreamsEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }
        hideRefreshing();
        showTodayLivestreams(event.data);
    }

    private void showTodayLivestreams(GetLivestreamsResult result) {
        // A null result and an empty home list both hide the section.
        if (result == null || Empty.isEmpty(result.homeList)) {
            today_livestream_title.setVisibility(View.GONE);
            today_livestreamRV.setVisibility(View.GONE);
        } else {
            today_livestream_title.setVisibility(View.VISIBLE);
            today_livestreamRV.setVisibility(View.VISIBLE);
            todayLivestreamWrapper.setItems(result.homeList);
        }
    }

    private void showPhotoChallenge(GetPhotoChallengeAndWodJob.PhotoChallengeAndWodResult result) {
        // Stored before the empty check, so a later wod tap sees the newest result, even when that
        // result is null.
        photoChallengeResult = result;
        // The frame is hidden only when there are neither challenges nor a wod.
        if (result == null || (Empty.isEmpty(result.challenges) && result.wod == null)) {
            challenge_wod_frame.setVisibility(View.GONE);
            return;
        }
        challenge_wod_frame.setVisibility(View.VISIBLE);
        // Photochallenge
        if (result.challengeRequested) {
            if (Empty.isEmpty(result.challenges)) {
                photochallenge_frame.setVisibility(View.GONE);
            } else {
                photochallenge_frame.setVisibility(View.VISIBLE);
                photoChallengeWrapper.setItems(result.challenges);
            }
        } //else leave as is

        // WoTD (wod_title, wod-frame, wod_image)
        if (result.wodRequested) {
            if (result.wod == null) {
                wod_frame.setVisibility(View.GONE);
            } else {
                wod_frame.setVisibility(View.VISIBLE);
                if (requestManager == null) {
                    requestManager = Glide.with(this);
                }
                // Loads the wod thumb at wodImageSize into the image view. The request manager is
                // bound to this fragment.
                requestManager.load(result.wod.getThumb(wodImageSize)).into(wod_image);
            }
        } //else leave as is
    }

    /**
     * Shows either a prompt to select a plan or the plan's title, week and progress, then
     * rearranges the workout block.
     */
    private void showWorkoutPlan(WorkoutModel model) {
        workoutModel = model;
        if (workoutModel == null) {
            workout_title.setText(R.string.your_workout_plan);
            // Without a plan the week line becomes a clickable prompt that opens plan selection.
            // The movement method makes the link respond to touches.
            workout_week.setText(Strings.clickable(getContext(), R.string.select_wo_plan, Color.BLACK, Color.LTGRAY, this::onSelectWorkoutPlanClick));
            workout_week.setMovementMethod(LinkTouchMovementMethod.getInstance());

            workout_progress.setVisibility(View.GONE);
            workout_progress_start.setVisibility(View.GONE);
            workout_progress_end.setVisibility(View.GONE);
            workout_progress_more.setVisibility(View.GONE);

            if (BuildConfig.CLUB_APP) {
                vc_open_big.setText(Strings.format(getString(R.string.start_vc_now), Strings.colored(getString(R.string.virtual_coach), settings.project.primaryColor)));
            } else {
                vc_open_big.setText(Strings.format(getString(R.string.start_vc_now), Strings.colored(getString(R.string.virtual_coach), ContextCompat.getColor(getContext(), R.color.primary))));
            }
        } else {
            workout_title.setText(getString(R.string.your_workout_plan) + "\n" + model.title);
            workout_week.setText(getString(R.string.you_are_in_week) + " " + workoutModel.getCurrentWeek());
            // Removing the movement method turns off link handling on the plain week text.
            workout_week.setMovementMethod(null);

            workout_progress.setVisibility(View.VISIBLE);
            workout_progress_start.setVisibility(View.VISIBLE);
            workout_progress_end.setVisibility(View.VISIBLE);
            workout_progress_more.setVisibility(View.VISIBLE);

            // The maximum is weeks times days, for example 8 weeks of 3 days gives 24. The end
            // icon is tinted once progress reaches it.
            workout_progress.setMax(workoutModel.weeks * workoutModel.days);
            workout_progress.setProgress(workoutModel.getProgress());

            if (workout_progress.getMax() == workout_progress.getProgress()) {
                TintUtils.tint(workout_progress_end, ContextCompat.getColor(getContext(), R.color.home_workout_progress));
            }

            TextUtils.setLink(workout_open, R.string.to_workout_plan, R.color.material_primary_text, R.color.blue_grey_100, this::onWorkoutOpenClick);
        }
        updateWorkoutLayout();
    }

    private void showRoutineProfiles(GetRoutineProfilesJob.GetRoutineProfilesJobEvent event) {
        // Only page 1 decides whether routines exist. Later empty pages are ignored and leave
        // hasRoutines unchanged.
        if (event.page == 1) {
            if (Empty.isEmpty(event.data)) {
                routines_RV.setVisibility(View.GONE);
                hasRoutines = false;
            } else {
                hasRoutines = true;
                routines_RV.setVisibility(View.VISIBLE);
                // More than three items cap the list at three measured rows, for example 5 items
                // with 200 px rows give 600 px. Shorter lists keep their layout height.
                if (event.data.size() > 3) {
                    int height = LayoutUtils.measureHeight(getLayoutInflater(), R.layout.view_item_home_screen_routine_cat);
                    routines_RV.getLayoutParams().height = height * 3;
                }
                routineProfilesWrapper.onPageLoaded(event.data, event.page, 5);
            }
        } else {
            if (!Empty.isEmpty(event.data)) {
                routineProfilesWrapper.onPageLoaded(event.data, event.page, 5);
            }
        }
        updateWorkoutLayout();
    }

    /**
     * With no places, the list and title are hidden and the button for choosing a place is shown.
     * The flag decides whether the favorites button changes visibility along with it.
     */
    private void showPois(ArrayList<Poi> pois, boolean showProfileBtn) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (Empty.isEmpty(pois)) {
            pois_title.setVisibility(View.GONE);
            poisRV.setVisibility(View.GONE);

            poi_profile.setVisibility(View.VISIBLE);
            if (showProfileBtn) {
                poi_favorite.setVisibility(View.VISIBLE);
            }
        } else {
            pois_title.setVisibility(View.VISIBLE);
            poisRV.setVisibility(View.VISIBLE);

            poi_profile.setVisibility(View.GONE);
            if (showProfileBtn) {
                poi_favorite.setVisibility(View.GONE);
            }
            poisWrapper.setItems(pois);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGetHomePoisEvent(GetHomePoisJob.OnGetHomePoisEvent event) {
        // Events from cancelled or other requests carry a different id and are dropped before they
        // can touch the counter or the map.
        if (!Compare.equal(requestId, event.requestId)) {
            // result of another request
            return;
        }

        if (!Empty.isEmptyMap(event.data)) {
            // merge results
            poiCache.putAll(event.data);
        }

        // if requests equal zero, all requests are done. insert pois into adapter
        if (pendingPoiRequests.decrementAndGet() <= 0) {
            ArrayList<Poi> pois = new ArrayList<>(poiCache.values());
            Collections.sort(pois, (o1, o2) -> comparePoiTitles(o1, o2));

            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            boolean showProfileBtn = BaseLorleTecApp.hasPoiFavorites();
            activity.runOnUiThread(() -> showPois(pois, showProfileBtn));
        }
    }

    /**
     * Sorts by title with null titles last, for example "Beta", null, "Alpha" becomes "Alpha",
     * "Beta", null. String.compareTo is case-sensitive, so "Zoo" comes before "apple".
     */
    private static int comparePoiTitles(Poi o1, Poi o2) {
        // pois without a title go last
        if (o1.getTitle() == null) {
            return o2.getTitle() == null ? 0 : 1;
        }
        if (o2.getTitle() == null) {
            return -1;
        }
        return o1.getTitle().compareTo(o2.getTitle());
    }

    private void onPartnerClick(SearchResultModel model, int position, View view, RecyclerView.ViewHolder holder) {
        // Hands over the wrapper, the last request parameters and the tapped position, so the next
        // screen can continue the same list. Request code 254 restores it from sharedStorage under
        // tag.
        TrainTogetherActivity.startWithList(this, getProfileImageSize(), sharedStorage, tag, new ListPosition<>(partnersWrapper, profilesParams, position));
    }

    private void onPoiClick(Poi poi, int position, View view, RecyclerView.ViewHolder holder) {
        GymDetailsActivity.showPoi(getActivity(), poi);
    }

    private void onTodayLivestreamClick(Image image, int position, View view, RecyclerView.ViewHolder holder) {
        // Items in this list must carry a Livestream as their source, otherwise the cast fails.
        Livestream t = (Livestream) image.source;
        LivestreamDetailActivity.showLivestream(this, t, false);
    }

    private void onFavLivestreamClick(Image image, int position, View view, RecyclerView.ViewHolder holder) {
        BaseTitleMediaModel m = (BaseTitleMediaModel) image.source;
        LivestreamsListActivity.startForCategory(this, m.getId());
    }

    private void onPhotoClick(Image image, int position, View view, RecyclerView.ViewHolder holder) {
        BasePhotomissionPageFragment.openPhotomission(getContext(), (Photomission) image.source);
    }

    private void onNewsClick(NewsSimple newsSimple, int position, View view, RecyclerView.ViewHolder holder) {
        MagazineDetailsActivity.showNews(getActivity(), newsSimple);
    }

    private void onShopClick(ShopProduct shopProduct, int position, View view, RecyclerView.ViewHolder holder) {
        openMainShop();
    }

    private void onRoutineClick(RoutineProfile profile, int position, View view, RecyclerView.ViewHolder holder) {
        RoutineCategoryDetailActivity.showCategory(this, profile);
    }

    public void updateReminderFilter(String reminderId) {
        // Does nothing before setupRoutines has created the wrapper.
        if (remindersWrapper != null) {
            ((RoutinesReminderAdapter) remindersWrapper.adapter).updateReminder(reminderId);
        }
    }

    private void onReminderClick(RoutineCarousel carousel, int position, View view, RecyclerView.ViewHolder holder) {
        RoutinePostDetailActivity.showCarousel(getActivity(), carousel);
    }

    private void onSelfServiceClick(Image image, int position, View view, RecyclerView.ViewHolder holder) {
        // Switches on the string resource id stored in likeCount when the tile was built.
        switch (image.likeCount) {
            case R.string.appointments:
                // Esolution appointments open their own page. Otherwise the place-specific
                // appointments page opens with the user's auth token.
                if ((settings.isEsolution() && settings.getProjectSettings().enableEsolutionAppt)) {
                    WebViewActivity.open(getContext(), getString(R.string.appointments), webUtils.getEsolutionAppointmentUrl());
                } else {
                    WebViewActivity.open(getContext(), getString(R.string.my_appointments), WebUtils.getAppointmentsUrl(settings.getUserData().poiId, userSession.getAuthToken()));
                }
                return;
            case R.string.kursbookings:
                // Checked in the same order as the tile condition: esolution booking first, then
                // member bookings for users who can book courses, then the general booking page.
                if (settings.isEsolution() && settings.getProjectSettings().enableEsolutionBooking) {
                    WebViewActivity.open(getContext(), getString(R.string.kursbookings), webUtils.getEsolutionBookingUrl());
                } else if (settings.canBookCourses(userSession, authDataStore)) {
                    WebViewActivity.open(getContext(), getString(R.string.my_bookings), webUtils.getMemberBookingUrl());
                } else {
                    WebViewActivity.open(getContext(), getString(R.string.my_bookings), webUtils.getBookingUrl());
                }
                return;
            case R.string.profile:
                BasicEditProfileActivity.startEdit(getActivity(), 0);
                break;
        }
    }

    private void loadFavoriteCategory() {
        addJob(new FavoriteCategoryJob(null, 2, livestreamImageSize, tag));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteCategoryEvent(FavoriteCategoryJob.FavoriteCategoryEvent event) {
        if (event.isNotFor(this, tag)) {
            return;
        }

        hideRefreshing();
        // An empty result swaps the list for a button that switches the main activity to another
        // tab.
        if (Empty.isEmpty(event.data)) {
            fav_livestream_frame.setVisibility(View.GONE);
            fav_livestream_button.setVisibility(View.VISIBLE);
        } else {
            fav_livestream_frame.setVisibility(View.VISIBLE);
            fav_livestream_button.setVisibility(View.GONE);
            favLivestreamWrapper.setItems(event.data);
        }
    }

    private void onWorkoutOpenClick(View view) {
        onWorkoutProgressAreaClick();
    }

    private void onSelectWorkoutPlanClick(View view) {
        WOActivity.openUrl(getActivity(), WebUtils.getSelectWorkoutPlanUrl(settings.projectKey, userSession.getAuthToken()));
    }

    @OnClick(R.id.fav_livestream_button)
    void onFavLivestreamButtonClick() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.openTab(2);
    }

    @OnClick(R.id.poi_favorite)
    void onPoiFavoriteClick() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.openFavoritePois();
    }

    @OnClick(R.id.poi_profile)
    void onPoiProfileClick() {
        SelectPoiActivity.startForResult(this, settings, userSession);
    }

    @OnClick(R.id.partners_filter)
    void onPartnersFilterClick() {
        // Opens the dialog with the current filter. A chosen filter replaces it and reloads
        // partners from page 1.
        TrainTogetherFilterDialog.show(getChildFragmentManager(), trainFilter, new SimpleValueCallback<TrainTogetherFilter>() {
            @Override
            public void onValue(TrainTogetherFilter trainTogetherFilter) {
                trainFilter = trainTogetherFilter;
                loadPartners(1);
            }
        });
    }

    @OnClick(R.id.health)
    void onHealthClick() {
        BaseProfileActivityNew.startWithMode(getActivity(), ProfilePageType.MODE_BODYCHECK);
    }

    @OnClick(R.id.trial_training)
    void onTrialTrainingClick() {
        WebViewActivity.open(getContext(), getString(R.string.trial_training), webUtils.getTrialTrainingUrl(settings.getProjectSettings().id));
    }

    @OnClick(R.id.bring_a_friend)
    void onBringFriendClick() {
        // Members get the bring-a-friend page and everyone else the registration page, both for
        // the user's place.
        if (settings.getProfile().isMember) {
            WebViewActivity.open(getContext(), getString(R.string.bring_a_friend), webUtils.getBringFriendUrl(settings.getUserData().poiId));
        } else {
            WebViewActivity.open(getContext(), getString(R.string.register_now), webUtils.getRegisterUrl(settings.getUserData().poiId));
        }
    }

    private void onShopLinkClick(View view) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openShop();
        }
    }

    private void onVcClick(View view) {
        onVCAreaClick();
    }

    @OnClick(R.id.vc_open_big)
    void onVCAreaClick() {
        WebViewActivity.open(getContext(), getString(R.string.virtual_coach), WebUtils.getVirtualCoachUrl(settings.getUserData().poiId, userSession.getAuthToken()));
    }

    @OnClick(R.id.workout_progress_area)
    void onWorkoutProgressAreaClick() {
        // Without a loaded plan the tap is ignored. The plan title and id are needed to build the
        // page.
        if (workoutModel == null) {
            return;
        }
        WebViewActivity.open(getContext(), workoutModel.title, WebUtils.getWorkoutPlanUrl(settings.projectKey, userSession.getAuthToken(), workoutModel.id));
    }

    @OnClick(R.id.wod_frame)
    void onWodFrameClick() {
        // Does nothing until a result with a wod has arrived.
        if (photoChallengeResult == null || photoChallengeResult.wod == null) {
            return;
        }
        PlaylistsDetailsActivity.showPlaylist(getActivity(), photoChallengeResult.wod);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onVacationKickEvent(VacationChangedEvent offlineChangeEvent) {
        // The sticky event is removed once handled, so it is not delivered again on the next
        // registration.
        eventBus.removeStickyEvent(offlineChangeEvent);
        if (onlineWorkout != null) {
            onlineWorkout.reload(true);
        }
    }

    @Override
    public void startWoym(final WOYM woym) {
        // Starts WOYM creation with this fragment's job manager and event bus. The original woym
        // is kept for the check in onWoymCreated.
        woym.startCreating(getActivity(), jobManager, eventBus, (activity, createdWoym, target) -> onWoymCreated(woym, activity, createdWoym, target));
    }

    private void onWoymCreated(WOYM woym, UserActivity activity, WOYM createdWoym, String target) {
        // A profile post for a woym that does not exist yet is not added to the timeline.
        if ("TARGET_PROFILE".equals(target) && !woym.exists) {
            return;
        }

        // update timeline (activity,timeline)
        if (timelineAdapter != null) {
            timelineAdapter.onPosted(activity, createdWoym, target);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onlineWorkout != null) {
            onlineWorkout.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timelineAdapter != null) {
            timelineAdapter.pause();
        }
    }

    /**
     * Called by the timeline adapter to pause a running online workout.
     */
    @Override
    public void onPauseTimeline() {
        if (onlineWorkout != null) {
            onlineWorkout.pauseWorkout();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (onlineWorkout != null) {
            onlineWorkout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timelineAdapter != null) {
            timelineAdapter.destroy();
        }
        if (onlineWorkout != null) {
            onlineWorkout.release();
            onlineWorkout = null;
        }
        if (integrations != null) {
            integrations.unregisterEventBus();
            integrations = null;
        }
        sharedStorage.remove(tag);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The integrations helper sees every result first, whatever the request code.
        if (integrations != null) {
            integrations.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 202:
            case 214:
            case 220:
                updateHeader();
                updateTrialTraining();
                // Registers only when not already registered, because EventBus throws when the
                // same subscriber registers twice.
                if (!eventBus.isRegistered(this)) {
                    eventBus.register(this);
                }
                // The user's place may have changed, so places are reloaded and the timeline is
                // switched to the current place when the build enables it.
                loadHomeRefresh();
                if (BuildConfig.POI_TIMELINE) {
                    if (timelineAdapter != null) {
                        timelineAdapter.updatePoi(settings.getUserData().poiId, settings.getUserData().poiTitle, settings.getUserData().poiSlug, false);
                    }
                }
                break;

            case 216:
                if (data == null || !data.hasExtra("EXTRA_POI_ID")) {
                    break;
                }
                String poiId = data.getStringExtra("EXTRA_POI_ID");
                // Acts only when the returned place is the user's current place. Other results
                // leave the check-ins untouched.
                if (Compare.equal(settings.getUserData().poiId, poiId)) {
                    updatePoiCheckins();
                    if (BuildConfig.POI_TIMELINE) {
                        if (timelineAdapter != null) {
                            timelineAdapter.updatePoi(settings.getUserData().poiId, settings.getUserData().poiTitle, settings.getUserData().poiSlug, true);
                        }
                    }
                }
                break;
            case 254:
                // restore the partners list position from the train together screen
                ListPosition pos = (ListPosition) sharedStorage.remove(tag);
                if (pos != null) {
                    // Restores page, hasMore flag and items, and sets the request's current page
                    // too, so further paging continues after the restored page.
                    partnersWrapper.setCurrentPage(pos.page);
                    partnersWrapper.hasMore = pos.hasMore;
                    profilesParams.currentPage = pos.page;
                    partnersWrapper.setItems(pos.items);
                }
                break;
            default:
                // Any other code goes to the current timeline page and to the online workout
                // helper.
                if (timelineAdapter != null) {
                    timelineAdapter.onPageActivityResult(currentPage, requestCode, resultCode, data);
                }
                if (onlineWorkout != null) {
                    onlineWorkout.handleActivityResult(requestCode, resultCode, data);
                }
        }
    }
}
