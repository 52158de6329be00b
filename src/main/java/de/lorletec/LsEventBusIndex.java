/*
 * Builds a lookup table that tells EventBus, for each listed subscriber class, which of its
 * methods receive which event type and on which thread, so the bus need not scan those classes for
 * @Subscribe methods by reflection. A static block fills one shared map, keyed by subscriber
 * class, with SimpleSubscriberInfo records made of method names and event classes.
 * getSubscriberInfo then answers EventBus's per-class queries from that map. The map is written
 * only during class initialisation and read afterwards, so the order of the putIndex calls does
 * not matter as long as each class appears once. An index like this takes effect only when an
 * instance is passed to an EventBusBuilder through addIndex.
 */
package de.lorletec;

import de.lorletec.api.beacons.WorkoutBeaconPopup;
import de.lorletec.core.image.UploadToCloudinaryEvent;
import de.lorletec.core.jobs.GetShopProductsJob;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivityByIdEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetCountEvent;
import de.lorletec.core.jobs.activity.event.OnHidePostEvent;
import de.lorletec.core.jobs.activity.event.OnReportMediaEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.advert.OnGetAdDataEvent;
import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;
import de.lorletec.core.jobs.auth.event.OnFacebookAuthenticationEvent;
import de.lorletec.core.jobs.category.FavoriteCategoryJob;
import de.lorletec.core.jobs.category.GetCompanyFitnessCategoriesJob;
import de.lorletec.core.jobs.category.event.OnGetCategoryListEvent;
import de.lorletec.core.jobs.category.event.OnGetPoiCategoryEvent;
import de.lorletec.core.jobs.conversation.GetWebRtcCredsJob;
import de.lorletec.core.jobs.conversation.MuteConversationJob;
import de.lorletec.core.jobs.conversation.PingedConversationJob;
import de.lorletec.core.jobs.conversation.event.OnCreateConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnGetConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnGetConversationsEvent;
import de.lorletec.core.jobs.conversation.event.OnGetRecentMessageForEachConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnLeaveConversationEvent;
import de.lorletec.core.jobs.conversation.event.OnRemoveConversationEvent;
import de.lorletec.core.jobs.course.GetBookingsJob;
import de.lorletec.core.jobs.course.event.OnGetCoursesListEvent;
import de.lorletec.core.jobs.device.event.OnDeviceLogoutEvent;
import de.lorletec.core.jobs.ds.DsGetPlaylistJob;
import de.lorletec.core.jobs.event.AppStateChanged;
import de.lorletec.core.jobs.event.PasswordChangedOnServerEvent;
import de.lorletec.core.jobs.event.event.OnAddNewsPhotoEvent;
import de.lorletec.core.jobs.event.event.OnAddWodPhotoEvent;
import de.lorletec.core.jobs.event.event.OnGetEventListEvent;
import de.lorletec.core.jobs.event.event.OnGetEventsEvent;
import de.lorletec.core.jobs.event.event.OnGetPhotomissionCountEvent;
import de.lorletec.core.jobs.exercises.GetExerciseJob;
import de.lorletec.core.jobs.image.LoadMapThumbsJob;
import de.lorletec.core.jobs.image.event.OnImageUploadEvent;
import de.lorletec.core.jobs.image.event.OnVideoUploadEvent;
import de.lorletec.core.jobs.integrations.GetImportedActivityJob;
import de.lorletec.core.jobs.integrations.RuntasticJob;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.livestreams.JoinLivestreamJob;
import de.lorletec.core.jobs.livestreams.LivestreamWatchedJob;
import de.lorletec.core.jobs.media.event.OnGetMediaEvent;
import de.lorletec.core.jobs.news.GetNewsCitiesJob;
import de.lorletec.core.jobs.news.GetNewsListJob;
import de.lorletec.core.jobs.news.event.OnGetNewsByIdEvent;
import de.lorletec.core.jobs.news.event.OnGetNewsListEvent;
import de.lorletec.core.jobs.news.event.OnGetNewsSimpleListEvent;
import de.lorletec.core.jobs.news.event.OnUpdateActivityEvent;
import de.lorletec.core.jobs.offers.event.OffersEvent;
import de.lorletec.core.jobs.photos.OnGetPhotosListEvent;
import de.lorletec.core.jobs.playlists.GetPlaylistsListJob;
import de.lorletec.core.jobs.poi.GetCountryBoundsJob;
import de.lorletec.core.jobs.poi.GetHomePoisJob;
import de.lorletec.core.jobs.poi.GetPoiPhotosAndTagsJob;
import de.lorletec.core.jobs.poi.LucyJob;
import de.lorletec.core.jobs.poi.event.OnAddPoiPhotoEvent;
import de.lorletec.core.jobs.poi.event.OnDeletePoiFromFavoritesEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiListGeneralEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiPhotosEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiTitlesListEvent;
import de.lorletec.core.jobs.poi.event.OnPostPoiToFavoritesEvent;
import de.lorletec.core.jobs.poi.event.OnSearchPoiEvent;
import de.lorletec.core.jobs.profile.BodycheckJob;
import de.lorletec.core.jobs.profile.GetBodyscanIqJob;
import de.lorletec.core.jobs.profile.GetCustomTagsJob;
import de.lorletec.core.jobs.profile.GetPhotoChallengeAndWodJob;
import de.lorletec.core.jobs.profile.GetProfileWorkoutJob;
import de.lorletec.core.jobs.profile.QueryAutosuggestJob;
import de.lorletec.core.jobs.profile.SportrickJob;
import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.lorletec.core.jobs.profile.event.BodyMeasurementsEvent;
import de.lorletec.core.jobs.profile.event.OnAccessIdEvent;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;
import de.lorletec.core.jobs.profile.event.OnCreateMessageEvent;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnDeleteProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnDeleteProfileAvatarEvent;
import de.lorletec.core.jobs.profile.event.OnDownloadExportUserDataEvent;
import de.lorletec.core.jobs.profile.event.OnGetBlockedUsersEvent;
import de.lorletec.core.jobs.profile.event.OnGetMessagesEvent;
import de.lorletec.core.jobs.profile.event.OnGetPoiMembersEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileAdvancedInfoEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserPhotoCountEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserPhotosEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserVideoCountEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserVideosEvent;
import de.lorletec.core.jobs.profile.event.OnListExportUserDataEvent;
import de.lorletec.core.jobs.profile.event.OnQueryFollowersEvent;
import de.lorletec.core.jobs.profile.event.OnRequestExportUserDataEvent;
import de.lorletec.core.jobs.profile.event.OnUnblockUserEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;
import de.lorletec.core.jobs.profile.event.OnUploadProfileAvatarEvent;
import de.lorletec.core.jobs.profile.event.ProfileEventsEvent;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;
import de.lorletec.core.jobs.profile.stream.OnCreateStatusEvent;
import de.lorletec.core.jobs.profile.stream.OnGetStreamCommentsEvent;
import de.lorletec.core.jobs.project.GetProjectAdditionalDataJob;
import de.lorletec.core.jobs.project.GetPsTechQrIdJob;
import de.lorletec.core.jobs.project.event.OnGetDefaultProjectServicesEvent;
import de.lorletec.core.jobs.project.event.OnGetProjectDataEvent;
import de.lorletec.core.jobs.recovery.event.RecoveryEvent;
import de.lorletec.core.jobs.routines.EditRoutineJob;
import de.lorletec.core.jobs.routines.GetCarouselJob;
import de.lorletec.core.jobs.routines.GetRoutineCatDetailJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.routines.GetRoutinesJob;
import de.lorletec.core.jobs.routines.RemindersJob;
import de.lorletec.core.jobs.tags.SearchTagsJob;
import de.lorletec.core.jobs.user.GetCountriesAndLanguagesJob;
import de.lorletec.core.jobs.user.event.OnDeleteUserEvent;
import de.lorletec.core.jobs.user.event.OnPasswordUpdatedEvent;
import de.lorletec.core.jobs.user.event.OnUpdateUserEvent;
import de.lorletec.core.jobs.vacations.GetFutureVacationsByProfileEvent;
import de.lorletec.core.jobs.vacations.OnCreateVacationEvent;
import de.lorletec.core.jobs.vacations.OnDeleteVacationEvent;
import de.lorletec.core.jobs.vacations.OnGetVacationEvent;
import de.lorletec.core.jobs.vacations.OnUpdateVacationEvent;
import de.lorletec.core.jobs.vacations.OnVacationActionEvent;
import de.lorletec.core.jobs.vacations.VacationChangedEvent;
import de.lorletec.core.jobs.vacations.VacationInviteJob;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the single lookup method of EventBus's SubscriberInfoIndex interface. EventBus asks
 * the index about each class in a subscriber's hierarchy when that subscriber class is first
 * registered, and caches the resulting method list per class.
 */
public class LsEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object of each subscriber. Each value carries that class, the
     * superclass-check flag and the method descriptors. Being static, it is the one table shared
     * by every instance of this index.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here because all writes happen inside this static block. The
        // JVM finishes the block before any other thread can use the class, so every later call
        // only reads a fully built map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The one descriptor uses the two-argument constructor, so EventBus applies its defaults:
        // ThreadMode.POSTING, priority 0 and not sticky. AppStateChanged therefore runs on
        // whatever thread posted it, synchronously inside that post call. The true argument is the
        // shouldCheckSuperclass flag, and every entry in this table passes true.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.flavors.BaseMainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAppStateChanged", AppStateChanged.class),
        }));

        // All three handlers use ThreadMode.MAIN. EventBus calls them directly when the post
        // happens on the Android main thread, and otherwise queues the call to it, so a job
        // finishing in the background still reaches them on the UI thread. Each name string is
        // resolved with getDeclaredMethod on exactly this class, taking the event type as the
        // single parameter.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.rate.RateDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
        }));

        // Routing depends on the posted object's class, not on the method name. A posted
        // OnGetPoiByIdEvent reaches onGetPoiByIdEvent through its own subscription, independent of
        // the activities handler.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.image.MediasActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
        }));

        // Both event types are nested classes referenced through their job classes. If either
        // nested class moves, this reference must move with it, or the index no longer compiles
        // against the handler's parameter type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.LocationsFragmentMap.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOnGetCountryBoundsEvent", GetCountryBoundsJob.OnGetCountryBoundsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoadMapThumbsJobEvent", LoadMapThumbsJob.LoadMapThumbsJobEvent.class, ThreadMode.MAIN),
        }));

        // The string and the class literal are separate lookups. The string picks the method,
        // while OnGetPoiCategoryEvent.class is both its parameter type and the type whose posts it
        // receives. A method with this name but a different parameter type would not be found.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.filter.SearchFilterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCategoryListEvent", OnGetPoiCategoryEvent.class, ThreadMode.MAIN),
        }));

        // RecoveryEvent is delivered to a method named onMessageEvent. EventBus uses the name only
        // to locate the method, so posts of RecoveryEvent reach it on the main thread. When a
        // subclass registers, the finder walks up to this class and takes these entries from the
        // table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.auth.BaseRegisterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFacebookAuthenticationEvent", OnFacebookAuthenticationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAuthenticationEvent", OnAuthenticationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RecoveryEvent.class, ThreadMode.MAIN),
        }));

        // Course-list results arrive on the main thread. CoursesScheduleActivity,
        // LivestreamsFragment and ListLoader subscribe the same type, and EventBus delivers each
        // post to every registered subscriber of it, not just the first.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.tabs.GymCoursesTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCoursesForPoiEvent", OnGetCoursesListEvent.class, ThreadMode.MAIN),
        }));

        // The two entries differ in delivery thread. The simple-list result is moved to the main
        // thread, while OnGetNewsCategoryCountEvent has no mode, so it uses POSTING and runs on
        // the posting thread before post returns.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.magazine.MagazineListPageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsEvent", OnGetNewsSimpleListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsCategoryCountEvent", GetNewsListJob.OnGetNewsCategoryCountEvent.class),
        }));

        // The five-argument form sets priority 0 and sticky true for ProfileUpdatedOnServerEvent.
        // On register, EventBus immediately hands this method the latest event of that type stored
        // by postSticky, if one exists. For example, if postSticky ran while the activity was
        // unregistered, the handler still runs once at registration. The other six entries are
        // ordinary MAIN subscriptions that see only posts made while registered.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.ProfileActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateProfileEvent", OnUpdateProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTrainTogetherEvent", TrainTogetherJob.TrainTogetherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfileUpdatedOnServerEvent", ProfileUpdatedOnServerEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onGetProfileAdvancedInfoEvent", OnGetProfileAdvancedInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBlockUserEvent", OnBlockUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onImageUploadEvent", OnImageUploadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoUploadEvent", OnVideoUploadEvent.class, ThreadMode.MAIN),
        }));

        // Photomission count and event-list results go to the main thread. For a subclass that
        // declares a method with the same signature, EventBus keeps the subclass method and skips
        // this base entry.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.photomission.BasePhotomissionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPhotomissionCountEvent", OnGetPhotomissionCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetEventListEvent", OnGetEventListEvent.class, ThreadMode.MAIN),
        }));

        // OnGetCategoryListEvent is also subscribed by CacheManager and PlaylistsFragment. One
        // post runs each registered handler in priority order, and all three entries use priority
        // 0, so this table defines no order among them.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.livestreams.LivestreamsFilterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCategoryListEvent", OnGetCategoryListEvent.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so POSTING applies and getCustomTagsEvent runs on the poster's
        // thread. TagsSearchNewActivity and SearchFragment subscribe the same event type with
        // MAIN, so a single post can run this handler on a background thread and theirs on the UI
        // thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.woym.WOYMActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("getCustomTagsEvent", GetCustomTagsJob.GetCustomTagsEvent.class),
        }));

        // The same report type is also handled by ChatActivity, BaseProfileActivityNew,
        // BaseHomeFragment, BaseNotificationsFragment, FullScreenPlayerActivity and
        // GalleryActivity. Any of them registered at the time of a post receive it as well.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.image.GalleryFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
        }));

        // EventBus imposes no naming rule on handlers. The string only has to equal the declared
        // method's name, with the nested job event class as its single parameter.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.dialog.SportrickSettingsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("sportrickJobEvent", SportrickJob.SportrickJobEvent.class, ThreadMode.MAIN),
        }));

        // Event and news-list results go to the main thread. OnGetNewsListEvent has nine
        // subscriber entries in this table, this one included, so one post of it fans out to every
        // registered holder.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.events.EventListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventsEvent", OnGetEventsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsListEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
        }));

        // Mixes three kinds of delivery. One handler is sticky MAIN and also receives the last
        // sticky ProfileUpdatedOnServerEvent on register. Six are plain MAIN handlers.
        // onDeleteActivityEvent uses the POSTING default, so it can run off the UI thread when a
        // background job posts.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.GymDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileUpdatedOnServerEvent", ProfileUpdatedOnServerEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onProjectAdditionalDataJobEvent", GetProjectAdditionalDataJob.OnProjectAdditionalDataJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsListEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class),
                new SubscriberMethodInfo("onUpdateProfileSettingsEvent", OnUpdateProfileSettingsEvent.class, ThreadMode.MAIN),
        }));

        // Subscribes the same three activity events as RateDetailActivity, all on the main thread.
        // Create, delete and list results are distinct event classes, so each handler is reached
        // through its own type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.comments.CommentsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
        }));

        // The method name differs from the event class name. The class literal, not the name,
        // decides which posts reach it, and here that is OnGetProfilesEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.profiles.HomeProfilesPage.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProfilesListEvent", OnGetProfilesEvent.class, ThreadMode.MAIN),
        }));

        // Profile results arrive on the main thread. When a subclass of this base registers, the
        // finder reaches this class and reuses its entry.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.community.BaseCommunityFragmentNew.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class, ThreadMode.MAIN),
        }));

        // The same livestream result type is also subscribed by CourseDetailsActivity,
        // HomeFragmentNew, LivestreamsFragment and LivestreamDetailActivity. LivestreamsFragment
        // receives it on the posting thread, while the others, this one included, get it on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.companyfitness.CFBlockLivestreams.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetLivestreamsEvent", GetLivestreamsJob.OnGetLivestreamsEvent.class, ThreadMode.MAIN),
        }));

        // Project-data results arrive on the main thread. CacheManager and SelectFragment
        // subscribe the same type, so a single result reaches every one of them that is
        // registered.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.intro.IntroActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProjectDataEvent", OnGetProjectDataEvent.class, ThreadMode.MAIN),
        }));

        // onLoadData is a handler name shared by several search pages, each with a different
        // parameter type: profiles here, news or POI search results elsewhere. getDeclaredMethod
        // matches name and parameter type together, so each class's onLoadData resolves against
        // its own signature.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.search.pages.SearchMembersFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoadData", OnGetProfilesEvent.class, ThreadMode.MAIN),
        }));

        // The favorite add and remove results are plain MAIN subscriptions. onDeviceLogoutEvent is
        // sticky, so a logout event stored with postSticky reaches this method as soon as an
        // instance registers, even if it was posted earlier. BaseActivity's subscription to the
        // same type is not sticky.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.poi.BasePoiActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPostPoiToFavoritesEvent", OnPostPoiToFavoritesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeletePoiFromFavoritesEvent", OnDeletePoiFromFavoritesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeviceLogoutEvent", OnDeviceLogoutEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Authentication results go to the main thread. BaseRegisterActivity, BaseLoginFragment,
        // SelectFragment and LucyFragment also subscribe OnAuthenticationEvent, so when several
        // are registered each runs for the same post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.auth.fragment.BaseRegisterFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAuthenticationEvent", OnAuthenticationEvent.class, ThreadMode.MAIN),
        }));

        // Four job results, each a nested event class of its job, all delivered on the main
        // thread. They are independent subscriptions, so the handlers run in the order the jobs
        // post their results.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.routine.RoutineCategoryDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetRoutinesJobEvent", GetRoutinesJob.GetRoutinesJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRoutineCatDetailJobEvent", GetRoutineCatDetailJob.GetRoutineCatDetailJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEditRoutinesJobEvent", EditRoutineJob.EditRoutineJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRoutineProfilesJobEvent", GetRoutineProfilesJob.GetRoutineProfilesJobEvent.class, ThreadMode.MAIN),
        }));

        // MAIN_ORDERED always queues the call on the main thread, even when the post itself
        // happens there. Post therefore returns before onAutosuggestEvent runs, and the handler
        // never runs inside the poster's call stack.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.woym.WhatsOnYourMindDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAutosuggestEvent", QueryAutosuggestJob.OnAutosuggestEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // onGetActivityByIdEvent has no mode and runs on the posting thread. The four conversation
        // results are moved to the main thread, each found through its own event type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.messages.ConversationsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetActivityByIdEvent", OnGetActivityByIdEvent.class),
                new SubscriberMethodInfo("onMuteConversationEvent", MuteConversationJob.OnMuteConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLeaveConversationEvent", OnLeaveConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetConversationEvent", OnGetConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetConversationsEvent", OnGetConversationsEvent.class, ThreadMode.MAIN),
        }));

        // Delete, user-video and upload results all reach the activity on the main thread.
        // ProfileActivity also subscribes OnVideoUploadEvent, so an upload finishing while both
        // are registered runs both handlers.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.videos.VideoActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetUserVideosEvent", OnGetUserVideosEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoUploadEvent", OnVideoUploadEvent.class, ThreadMode.MAIN),
        }));

        // One nested result class of GetPoiPhotosAndTagsJob, delivered on the main thread. The
        // handler's parameter must be exactly that nested class, or getDeclaredMethod fails when
        // EventBus resolves this entry.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.tabs.GymMemberPhotosTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPoiPhotosAndTagsEvent", GetPoiPhotosAndTagsJob.PoiPhotosAndTagsEvent.class, ThreadMode.MAIN),
        }));

        // PlaylistsFragment subscribes the same playlist type with MAIN, and SearchFragment with
        // the POSTING default. One post therefore reaches these handlers on different threads.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.playlists.PlaylistsDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPlaylistListEvent", GetPlaylistsListJob.OnGetPlaylistsListEvent.class, ThreadMode.MAIN),
        }));

        // Seven of the eight entries use MAIN, so this cache receives those results on the UI
        // thread. onGetNewsCitiesEvent alone runs on the posting thread. It shares project-data
        // and category-list types with several screens, so one post reaches both the cache and any
        // registered screen.
        putIndex(new SimpleSubscriberInfo(de.lorletec.core.cache.CacheManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsCitiesEvent", GetNewsCitiesJob.OnGetNewsCitiesEvent.class),
                new SubscriberMethodInfo("onGetCountriesAndLanguagesJobEvent", GetCountriesAndLanguagesJob.OnGetCountriesAndLanguagesJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProjectDataEvent", OnGetProjectDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetDefaultProjectServicesEvent", OnGetDefaultProjectServicesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPoiListEvent", OnGetPoiListGeneralEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetCategoryListEvent", OnGetCategoryListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetUserPhotoCountEvent", OnGetUserPhotoCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetUserVideoCountEvent", OnGetUserVideoCountEvent.class, ThreadMode.MAIN),
        }));

        // Subscribes the simple news list on the main thread, as MagazineListPageFragment does. If
        // both are registered, both handlers run for every post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.magazine.MagazineListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsEvent", OnGetNewsSimpleListEvent.class, ThreadMode.MAIN),
        }));

        // Authentication results only, on the main thread. A registering subclass picks this entry
        // up when the finder walks up its hierarchy.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.auth.fragment.BaseLoginFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAuthenticationEvent", OnAuthenticationEvent.class, ThreadMode.MAIN),
        }));

        // Count, activity-list and create results, each on the main thread. This class has its own
        // key, separate from BasePhotomissionFragment, and each key is looked up on its own.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.photomission.BasePhotomissionPageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCountEvent", OnGetCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
        }));

        // News-list, single-news and exercise results on the main thread. The exercise event
        // nested in GetExerciseJob is subscribed only here in this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.magazine.MagazineDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsListEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsByIdEvent", OnGetNewsByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetExerciseEvent", GetExerciseJob.OnGetExerciseEvent.class, ThreadMode.MAIN),
        }));

        // POI title lists and profile-settings updates on the main thread. OnGetPoiTitlesListEvent
        // is also subscribed by GymsAutoCompleteAdapter, TrainTogetherFilterDialog and two filter
        // activities, so all of them that are registered receive each post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.SelectPoiActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiTitlesListEvent", OnGetPoiTitlesListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileSettingsEvent", OnUpdateProfileSettingsEvent.class, ThreadMode.MAIN),
        }));

        // With 13 descriptors, this is the largest entry here. onCreateMessageEvent and
        // onGetMessagesEvent omit the mode and run on the posting thread, while the other eleven
        // run on the main thread. VideoChat subscribes several of the same conversation and
        // message types, so one result can reach both classes.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.messages.ChatActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetConversationEvent", OnGetConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRemoveConversationEvent", OnRemoveConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLeaveConversationEvent", OnLeaveConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateMessageEvent", OnCreateMessageEvent.class),
                new SubscriberMethodInfo("onGetMessagesEvent", OnGetMessagesEvent.class),
                new SubscriberMethodInfo("onCreateConversationEvent", OnCreateConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRecentMessageForEachConversationEvent", OnGetRecentMessageForEachConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfileEvent", OnGetProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBlockUserEvent", OnBlockUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUnblockUserEvent", OnUnblockUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUploadImageEventResult", UploadToCloudinaryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
        }));

        // The download, request and list results of the personal-data export are each handled on
        // the main thread. This class is the only subscriber of each of these three types in the
        // table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.ExportPersonalDataActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDownloadExportUserDataEvent", OnDownloadExportUserDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRequestExportUserDataEvent", OnRequestExportUserDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onListExportUserDataEvent", OnListExportUserDataEvent.class, ThreadMode.MAIN),
        }));

        // User-deletion results on the main thread. No other class in this table subscribes
        // OnDeleteUserEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.SettingsInfoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteUserEvent", OnDeleteUserEvent.class, ThreadMode.MAIN),
        }));

        // Authentication and project-data results both arrive on the main thread. They are
        // separate types, so each handler is reached through its own subscription.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.auth.fragment.SelectFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAuthenticationEvent", OnAuthenticationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProjectDataEvent", OnGetProjectDataEvent.class, ThreadMode.MAIN),
        }));

        // The handler name begins with "get" rather than "on". Only an exact match with the
        // declared method matters, with the nested GetPsTechQrIdJobEvent as its parameter.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.qr.QrFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("getPsTechQrIdJobEvent", GetPsTechQrIdJob.GetPsTechQrIdJobEvent.class, ThreadMode.MAIN),
        }));

        // onCreateProfileActivityEvent is sticky, so on register it receives the last
        // OnCreateProfileActivityEvent stored by postSticky. WOYM also subscribes that type as
        // sticky, while ProfilesActivity does not. The remaining five entries are plain MAIN
        // handlers.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.BaseProfileActivityNew.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCreateProfileActivityEvent", OnCreateProfileActivityEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onDeleteProfileActivityEvent", OnDeleteProfileActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfileEvent", OnGetProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileSettingsEvent", OnUpdateProfileSettingsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onHidePostEvent", OnHidePostEvent.class, ThreadMode.MAIN),
        }));

        // Bodycheck, measurement, user-update and access-ID results, all on the main thread. The
        // onUpdateAccessIdEvent string and OnAccessIdEvent.class must stay in step with that
        // method's actual name and parameter type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.TrainingInfoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBodycheckJobEvent", BodycheckJob.OnBodycheckJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBodyMeasurementsEvent", BodyMeasurementsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserEvent", OnUpdateUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAccessIdEvent", OnAccessIdEvent.class, ThreadMode.MAIN),
        }));

        // Same method name and event type as WOYMActivity's entry, but with MAIN instead of the
        // POSTING default. Here the tags result is handled on the UI thread whichever thread posts
        // it.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.tags.TagsSearchNewActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("getCustomTagsEvent", GetCustomTagsJob.GetCustomTagsEvent.class, ThreadMode.MAIN),
        }));

        // Report, hide, block and delete results on the main thread. The same four types appear in
        // several profile and gallery screens, so one post can reach more than one registered
        // screen.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.BaseHomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onHidePostEvent", OnHidePostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBlockUserEvent", OnBlockUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
        }));

        // Livestream, create-activity, booking and POI results on the main thread. CoursesFragment
        // also subscribes the bookings result, so a post made while both are registered runs both
        // handlers.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.courses.CourseDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetLivestreamsEvent", GetLivestreamsJob.OnGetLivestreamsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetBookingsEvent", GetBookingsJob.OnGetBookingsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
        }));

        // News-list results go to onLoadData on the main thread. SearchNewsFragmentBase has an
        // identical descriptor under its own key, and each is resolved against the methods of the
        // class it names.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.search.pages.SearchEventsFragmentBase.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoadData", OnGetNewsListEvent.class, ThreadMode.MAIN),
        }));

        // Seven main-thread handlers whose names describe their use rather than their type.
        // onGetCommentsListEvent takes OnGetActivitiesEvent, and onGetGymMembersEvent takes
        // OnGetPoiMembersEvent, and EventBus routes posts by those classes.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.flavors.BaseDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetMemberPhotosEventPoi", OnGetPoiPhotosEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetMemberPhotosEventNews", OnGetPhotosListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetCommentsListEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetGymMembersEvent", OnGetPoiMembersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAddPoiPhotoEvent", OnAddPoiPhotoEvent.class, ThreadMode.MAIN),
        }));

        // Train-together results run on the main thread. The profiles result has no mode, so it
        // runs on whichever thread posts it, unlike ProfilesActivity's MAIN subscription to the
        // same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.TrainTogetherActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTrainTogetherEvent", TrainTogetherJob.TrainTogetherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class),
        }));

        // Only getCustomTagsEvent is forced onto the main thread. The other six handlers use
        // POSTING and run synchronously on the poster's thread, so a result posted from a
        // background job reaches them off the UI thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.search.SearchFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("getCustomTagsEvent", GetCustomTagsJob.GetCustomTagsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("getTrainTogetherEvent", TrainTogetherJob.TrainTogetherEvent.class),
                new SubscriberMethodInfo("onGetPlaylistsListEvent", GetPlaylistsListJob.OnGetPlaylistsListEvent.class),
                new SubscriberMethodInfo("onLoadMembersData", OnGetProfilesEvent.class),
                new SubscriberMethodInfo("onLoadGymsData", OnSearchPoiEvent.class),
                new SubscriberMethodInfo("onLoadNewsData", OnGetNewsListEvent.class),
                new SubscriberMethodInfo("onLoadTagsData", SearchTagsJob.SearchTagsJobEvent.class),
        }));

        // Profile results plus creation and deletion of profile activities, all on the main
        // thread. None are sticky, so only posts made while the activity is registered arrive.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.ProfilesActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateProfileActivityEvent", OnCreateProfileActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteProfileActivityEvent", OnDeleteProfileActivityEvent.class, ThreadMode.MAIN),
        }));

        // POI search results on the main thread. LocationsFragment and SearchPoiFragment also get
        // OnSearchPoiEvent on the main thread, while SearchFragment's onLoadGymsData receives it
        // on the posting thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.filter.SearchFilterTitleActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSearchPoiEvent", OnSearchPoiEvent.class, ThreadMode.MAIN),
        }));

        // Company-fitness categories and the simple news list on the main thread. CFBlockMagazine
        // and CFBlockExercises hold the same category subscription, so one category result reaches
        // every registered block.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.companyfitness.CFBlockVideosAndTutor.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOnGetCategoryEvent", GetCompanyFitnessCategoriesJob.OnGetCompanyFitnessCategoriesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsSimpleListEvent", OnGetNewsSimpleListEvent.class, ThreadMode.MAIN),
        }));

        // The name string is compared case-sensitively with the declared method name.
        // "OnBodycheckJobEvent" here must match this class's method exactly, as
        // TrainingInfoFragment's lowercase string must match its own.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.training.TrainingInfoNewItemFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("OnBodycheckJobEvent", BodycheckJob.OnBodycheckJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBodyMeasurementsEvent", BodyMeasurementsEvent.class, ThreadMode.MAIN),
        }));

        // Activity lists, profile updates and report results, all on the main thread.
        // OnUpdateProfileEvent is also subscribed by ProfileActivity and BasicEditFragment.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.notifications.BaseNotificationsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileEvent", OnUpdateProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
        }));

        // Any object registered with the bus is looked up by its class, not only activities and
        // fragments. This adapter's class receives POI title lists on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.GymsAutoCompleteAdapter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiTitlesListEvent", OnGetPoiTitlesListEvent.class, ThreadMode.MAIN),
        }));

        // POI title lists on the main thread. CommunityFilterActivity has an entry with the same
        // name and type; if one of the two classes extends the other, EventBus keeps only the
        // subclass's method for that signature.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.community.BaseCommunityFilterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiTitlesListEvent", OnGetPoiTitlesListEvent.class, ThreadMode.MAIN),
        }));

        // Activity updates, single-news and news-photo results on the main thread.
        // onAddNewsPhotoJob is the only subscription to OnAddNewsPhotoEvent in this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.events.EventDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateActivityEvent", OnUpdateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsByIdEvent", OnGetNewsByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAddNewsPhotoJob", OnAddNewsPhotoEvent.class, ThreadMode.MAIN),
        }));

        // One POI-by-id subscription on the main thread. It sits under its own key, separate from
        // ConversationsFragment.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.messages.ConversationsFragmentLS.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
        }));

        // Activity-creation results on the main thread. OnCreateActivityEvent has many subscribers
        // in this table, so a result from an import also reaches any of them that are registered.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.importData.googleFit.GoogleFitImportActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
        }));

        // Body measurement results on the main thread. The same type is shared with three other
        // training fragments.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.training.TrainingInfoBeforeAfterFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBodyMeasurementsEvent", BodyMeasurementsEvent.class, ThreadMode.MAIN),
        }));

        // Unblock and blocked-user list results on the main thread. ChatActivity also subscribes
        // OnUnblockUserEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.BlockedUsersFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUnblockUserEvent", OnUnblockUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetBlockedUsersEvent", OnGetBlockedUsersEvent.class, ThreadMode.MAIN),
        }));

        // User-update results on the main thread. TrainingInfoFragment subscribes the same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.ChangeEmailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateUserEvent", OnUpdateUserEvent.class, ThreadMode.MAIN),
        }));

        // Carries a descriptor identical to SearchEventsFragmentBase's but under a separate key.
        // Each entry is resolved only against the class it names.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.search.pages.SearchNewsFragmentBase.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoadData", OnGetNewsListEvent.class, ThreadMode.MAIN),
        }));

        // BaseActivity also subscribes WorkoutBeaconPopup on the main thread. A fragment and an
        // activity registered at the same time therefore each receive the same popup post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.BaseBusFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWorkoutBeaconPopup", WorkoutBeaconPopup.class, ThreadMode.MAIN),
        }));

        // The upload result is delivered on the main thread. ChatActivity, VideoChat and
        // InfluencerEditEventActivity subscribe the same type, so one upload result reaches every
        // one of them that is registered.
        putIndex(new SimpleSubscriberInfo(de.lorletec.core.service.AudioUploadService.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUploadToCloudinaryEventResult", UploadToCloudinaryEvent.class, ThreadMode.MAIN),
        }));

        // Report, media-report, create, delete and single-activity results, each on the main
        // thread. GalleryActivity also subscribes OnReportMediaEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.videos.FullScreenPlayerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportMediaEvent", OnReportMediaEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActivityEvent", OnGetActivityEvent.class, ThreadMode.MAIN),
        }));

        // ProfileUpdatedOnServerEvent is subscribed as sticky here and by ProfileActivity,
        // GymDetailsActivity and LivestreamsFragment. A single postSticky is replayed to each of
        // them as they register, until that sticky event is removed from the bus.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileUpdatedOnServerEvent", ProfileUpdatedOnServerEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileSettingsEvent", OnUpdateProfileSettingsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileEvent", OnUpdateProfileSettingsEvent.class, ThreadMode.MAIN),
        }));

        // The playlist result uses MAIN_ORDERED, so it is queued on the main thread even when
        // posted from there. The posting call returns before the handler runs.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.WOActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDsGetPlaylistEvent", DsGetPlaylistJob.DsGetPlaylistEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // Media and activity-by-id results on the main thread. ImageFragment has the same two
        // descriptors under its own key.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.image.VideoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetMediaEvent", OnGetMediaEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetUserActivityById", OnGetActivityByIdEvent.class, ThreadMode.MAIN),
        }));

        // All three entries are sticky, each for a different creation event. On register the
        // object immediately receives the last sticky post of each type that exists, so a creation
        // posted with postSticky before registration is still seen. Events sent with plain post
        // are not kept and are not replayed.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.woym.model.WOYM.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCreateGlobalTimelineEvent", OnCreateStatusEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onCreateGymTimelineEvent", OnCreateActivityEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onCreateProfileTimelineEvent", OnCreateProfileActivityEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Ad, news-list, offers and events results, all on the main thread. OnGetEventsEvent is
        // shared with EventListFragment, and OnGetNewsListEvent with many screens, so the cache
        // and a screen can both handle one post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.core.cache.HomeScreenCache.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetAd", OnGetAdDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetOffersEvent", OffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetEventsEvent", OnGetEventsEvent.class, ThreadMode.MAIN),
        }));

        // POI search results reach onLoadData on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.search.pages.SearchPoiFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoadData", OnSearchPoiEvent.class, ThreadMode.MAIN),
        }));

        // Five vacation results. Only onDeleteVacationEvent omits the mode and runs on the posting
        // thread; the other four run on the main thread. EditVacationActivity also subscribes
        // OnVacationActionEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.HomeOnlineWorkout.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteVacationEvent", OnDeleteVacationEvent.class),
                new SubscriberMethodInfo("onVacationActionEvent", OnVacationActionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateVacationEvent", OnUpdateVacationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateVacationEvent", OnCreateVacationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNextVacationByProfileEvent", GetFutureVacationsByProfileEvent.class, ThreadMode.MAIN),
        }));

        // POI-by-id, search and member results on the main thread. onGetPresentMembersEvent takes
        // OnGetPoiMembersEvent, the same type as BaseDetailsActivity's onGetGymMembersEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.LocationsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSearchPoiEvent", OnSearchPoiEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPresentMembersEvent", OnGetPoiMembersEvent.class, ThreadMode.MAIN),
        }));

        // Bookings results on the main thread. The same type is also subscribed by
        // CourseDetailsActivity.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.courses.CoursesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetBookingsEvent", GetBookingsJob.OnGetBookingsEvent.class, ThreadMode.MAIN),
        }));

        // The profiles result uses the POSTING default. The handler runs synchronously in
        // whichever thread posts OnGetProfilesEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.TimelinesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class),
        }));

        // Category results and the simple news list, both on the main thread. The class literal
        // OnGetNewsSimpleListEvent, not the method name, selects which posts this handler
        // receives.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.companyfitness.CFBlockMagazine.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOnGetCategoryEvent", GetCompanyFitnessCategoriesJob.OnGetCompanyFitnessCategoriesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsListEvent", OnGetNewsSimpleListEvent.class, ThreadMode.MAIN),
        }));

        // onVacationKickEvent is the only entry in the table that names ThreadMode.POSTING,
        // because the five-argument constructor requires a mode in order to pass sticky true. It
        // runs on the poster's thread and replays the last sticky VacationChangedEvent on
        // register. onGetProfilesEvent and onGetHomePoisEvent use POSTING by default, and the
        // remaining seven are MAIN.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.HomeFragmentNew.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVacationKickEvent", VacationChangedEvent.class, ThreadMode.POSTING, 0, true),
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class),
                new SubscriberMethodInfo("onFavoriteCategoryEvent", FavoriteCategoryJob.FavoriteCategoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfileWorkoutEvent", GetProfileWorkoutJob.GetProfileWorkoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRemindersJobEvent", GetCarouselJob.GetCarouselJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRoutinesEvent", GetRoutineProfilesJob.GetRoutineProfilesJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPhotoChallengeAndWodEvent", GetPhotoChallengeAndWodJob.GetPhotoChallengeAndWodEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShopProductsEvent", GetShopProductsJob.GetShopProductsJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetLivestreamsEvent", GetLivestreamsJob.OnGetLivestreamsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetHomePoisEvent", GetHomePoisJob.OnGetHomePoisEvent.class),
        }));

        // Follower query results on the main thread. This is the only subscriber of
        // OnQueryFollowersEvent in this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.messages.ChatChooserDialogFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onQueryFollowersEvent", OnQueryFollowersEvent.class, ThreadMode.MAIN),
        }));

        // Both job results arrive on the main thread. RuntasticSettingsFragment and
        // ImportAuthFragment subscribe the first event type as well.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.home.IntegrationsHome.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRuntasticJobEvent", RuntasticJob.RuntasticJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetImportedActivityEvent", GetImportedActivityJob.GetImportedActivityEvent.class, ThreadMode.MAIN),
        }));

        // Routine-profile and reminder results on the main thread. HomeFragmentNew has a method
        // with the same name but a different parameter type, and each is resolved against its own
        // class.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.routine.RoutinePostDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetRoutineProfilesJobEvent", GetRoutineProfilesJob.GetRoutineProfilesJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRemindersJobEvent", RemindersJob.GetRemindersJobEvent.class, ThreadMode.MAIN),
        }));

        // Eight main-thread handlers covering activity fetch, create, delete, profile, POI,
        // report, media-report and media results. The handler names need not follow the event
        // class names, so onGetActivity is matched as written.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.image.GalleryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetActivity", OnGetActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteActivityEvent", OnDeleteActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfileEvent", OnGetProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportPostEvent", OnReportPostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportMediaEvent", OnReportMediaEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetMediaEvent", OnGetMediaEvent.class, ThreadMode.MAIN),
        }));

        // Same two descriptors as VideoFragment. onGetUserActivityById takes
        // OnGetActivityByIdEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.image.ImageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetMediaEvent", OnGetMediaEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetUserActivityById", OnGetActivityByIdEvent.class, ThreadMode.MAIN),
        }));

        // Upload and profile-events results on the main thread. InfluencerEventsFragment also
        // subscribes ProfileEventsEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.influencerEvents.InfluencerEditEventActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUploadToCloudinaryEvent", UploadToCloudinaryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfileEventsEvent", ProfileEventsEvent.class, ThreadMode.MAIN),
        }));

        // Course lists on the main thread, with the same method name and type as
        // GymCoursesTabFragment.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.courses.CoursesScheduleActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCoursesForPoiEvent", OnGetCoursesListEvent.class, ThreadMode.MAIN),
        }));

        // One sticky profile-update handler plus four plain subscriptions. onGetLivestreamsEvent
        // uses the POSTING default and runs on the posting thread, unlike the MAIN subscriptions
        // to that type in CFBlockLivestreams and HomeFragmentNew.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.livestreams.LivestreamsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileUpdatedOnServerEvent", ProfileUpdatedOnServerEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onLivestreamWatched", LivestreamWatchedJob.LivestreamWatchedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFavoriteCategory", FavoriteCategoryJob.FavoriteCategoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetLivestreamsEvent", GetLivestreamsJob.OnGetLivestreamsEvent.class),
                new SubscriberMethodInfo("onGetCoursesListEvent", OnGetCoursesListEvent.class, ThreadMode.MAIN),
        }));

        // One job result on the main thread. IntegrationsHome and ImportAuthFragment subscribe the
        // same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.appSettings.RuntasticSettingsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRuntasticJobEvent", RuntasticJob.RuntasticJobEvent.class, ThreadMode.MAIN),
        }));

        // Profile-events results on the main thread. InfluencerEditEventActivity subscribes the
        // same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.influencerEvents.InfluencerEventsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileEventsEvent", ProfileEventsEvent.class, ThreadMode.MAIN),
        }));

        // Same method name and POI category type as SearchFilterActivity's entry, kept under its
        // own key.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.filter.SearchFilterFragmentDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCategoryListEvent", OnGetPoiCategoryEvent.class, ThreadMode.MAIN),
        }));

        // Activity-creation results on the main thread. The same type is shared with many screens
        // in this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.ShareActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCreateActivityEvent", OnCreateActivityEvent.class, ThreadMode.MAIN),
        }));

        // Watched, join and livestream-list results on the main thread. The list handler's string
        // must match its declared name exactly as written.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.livestreams.LivestreamDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLivestreamWatched", LivestreamWatchedJob.LivestreamWatchedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onJoinLivestreamsEvent", JoinLivestreamJob.OnJoinLivestreamsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetLivestreamEvent", GetLivestreamsJob.OnGetLivestreamsEvent.class, ThreadMode.MAIN),
        }));

        // A job result from the poi package and authentication results, both delivered on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.auth.fragment.LucyFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLucyJobEvent", LucyJob.LucyJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAuthenticationEvent", OnAuthenticationEvent.class, ThreadMode.MAIN),
        }));

        // Body measurement results on the main thread, like the other training fragments.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.training.TrainingInfoHistoricalDataFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBodyMeasurementsEvent", BodyMeasurementsEvent.class, ThreadMode.MAIN),
        }));

        // All three use MAIN_ORDERED. The comments, user-photos and activity-by-id results are
        // always queued on the main thread and never run inside the post call, even when posted
        // from the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.woym.WOYMDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetStreamCommentsEvent", OnGetStreamCommentsEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("onGetUserPhotosEvent", OnGetUserPhotosEvent.class, ThreadMode.MAIN_ORDERED),
                new SubscriberMethodInfo("onGetActivityByIdEvent", OnGetActivityByIdEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // Avatar delete and upload results on the main thread. Each of these two types is
        // subscribed only here in this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.BasicEditProfileActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteProfileAvatarEvent", OnDeleteProfileAvatarEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUploadProfileAvatarEvent", OnUploadProfileAvatarEvent.class, ThreadMode.MAIN),
        }));

        // Same two subscriptions as CFBlockVideosAndTutor, under this class's own key.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.companyfitness.CFBlockExercises.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOnGetCategoryEvent", GetCompanyFitnessCategoriesJob.OnGetCompanyFitnessCategoriesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetNewsSimpleListEvent", OnGetNewsSimpleListEvent.class, ThreadMode.MAIN),
        }));

        // Category and playlist lists on the main thread. Both types are shared with other
        // entries: the category list with CacheManager and LivestreamsFilterActivity, and the
        // playlists with two other classes.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.playlists.PlaylistsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetCategoryListEvent", OnGetCategoryListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetPlaylistsListEvent", GetPlaylistsListJob.OnGetPlaylistsListEvent.class, ThreadMode.MAIN),
        }));

        // News-list results on the main thread, received by onGetNewsEvent.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.wod.WodsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
        }));

        // Five main-thread handlers: logout, server-side password change, conversation pings,
        // vacation invites and workout beacon popups. Unlike BasePoiActivity's entry,
        // onDeviceLogoutEvent here is not sticky, so a logout posted before registration is not
        // replayed to this method.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeviceLogoutEvent", OnDeviceLogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPasswordChangedOnServerEvent", PasswordChangedOnServerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onConversationInvitation", PingedConversationJob.PingedConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVacationInviteEvent", VacationInviteJob.Event.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWorkoutBeaconPopup", WorkoutBeaconPopup.class, ThreadMode.MAIN),
        }));

        // Password-update results on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.ChangePasswordFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPasswordUpdatedEvent", OnPasswordUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // Profile-update results on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.BasicEditFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateProfileEvent", OnUpdateProfileEvent.class, ThreadMode.MAIN),
        }));

        // POI-by-id results on the main thread. This type has nine subscriber entries in the
        // table, and every registered one of them receives each post.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.base.MapActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiByIdEvent", OnGetPoiByIdEvent.class, ThreadMode.MAIN),
        }));

        // Six entries, of which only onGetMessagesEvent uses POSTING. onCreateMessageEvent is MAIN
        // here, while ChatActivity takes the same type on the posting thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.messages.VideoChat.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUploadImageEventResult", UploadToCloudinaryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetWebRtcCredsEvent", GetWebRtcCredsJob.GetWebRtcCredsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCreateMessageEvent", OnCreateMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetMessagesEvent", OnGetMessagesEvent.class),
                new SubscriberMethodInfo("onCreateConversationEvent", OnCreateConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetConversationEvent", OnGetConversationEvent.class, ThreadMode.MAIN),
        }));

        // News, course, activity, bodyscan and bodycheck results on the main thread. An instance
        // of this class must be registered with the bus for any of them to arrive.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.ListLoader.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetNewsListEvent", OnGetNewsListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetCoursesListEvent", OnGetCoursesListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActivitiesEvent", OnGetActivitiesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetBodyscanIqJobEvent", GetBodyscanIqJob.OnGetBodyscanIqJobEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBodycheckJobEvent", BodycheckJob.OnBodycheckJobEvent.class, ThreadMode.MAIN),
        }));

        // POI title lists on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.TrainTogetherFilterDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiTitlesListEvent", OnGetPoiTitlesListEvent.class, ThreadMode.MAIN),
        }));

        // Photo results on the main thread. This is the only subscriber of OnAddWodPhotoEvent in
        // this table.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.wod.WodsDetailsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAddWodPhotoEvent", OnAddWodPhotoEvent.class, ThreadMode.MAIN),
        }));

        // Single-vacation, vacation-action and profile results on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.EditVacationActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetVacationEvent", OnGetVacationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVacationActionEvent", OnVacationActionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class, ThreadMode.MAIN),
        }));

        // One job result on the main thread. IntegrationsHome and RuntasticSettingsFragment
        // subscribe the same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.importData.ImportAuthFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRuntasticJobEvent", RuntasticJob.RuntasticJobEvent.class, ThreadMode.MAIN),
        }));

        // Profile results on the main thread.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.gyms.tabs.GymTabCommunity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetProfilesEvent", OnGetProfilesEvent.class, ThreadMode.MAIN),
        }));

        // Watched-livestream results on the main thread. LivestreamsFragment and
        // LivestreamDetailActivity subscribe the same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.companyfitness.CFBlockLivestreamsOnDemand.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLivestreamWatched", LivestreamWatchedJob.LivestreamWatchedEvent.class, ThreadMode.MAIN),
        }));

        // POI title lists on the main thread, with the same name and type as
        // BaseCommunityFilterActivity's entry.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.community.CommunityFilterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetPoiTitlesListEvent", OnGetPoiTitlesListEvent.class, ThreadMode.MAIN),
        }));

        // Bodycheck results on the main thread. TrainingInfoFragment, TrainingInfoNewItemFragment
        // and ListLoader subscribe the same type.
        putIndex(new SimpleSubscriberInfo(de.lorletec.ui.profile.edit.training.HealthMuscleDistrFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBodycheckJobEvent", BodycheckJob.OnBodycheckJobEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Called only from the static block above. It stores each record under the class the record
     * itself reports, so the map key always equals the first SimpleSubscriberInfo constructor
     * argument.
     */
    private static void putIndex(SubscriberInfo info) {
        // HashMap.put replaces rather than merges, so a second putIndex for the same class would
        // drop the first record's methods entirely.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it examines while building a subscriber's method list. A
     * subclass absent from the map gets null even when its superclass is present, so EventBus
     * handles that subclass separately before moving up to the superclass.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Class does not override equals, so the lookup matches only the very same Class object
        // that was stored.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            // The shared record is returned as is, and EventBus builds the subscriber methods from
            // its name and type pairs.
            return info;
        } else {
            // A null result makes EventBus fall back to reflection for this one class, scanning
            // its declared methods for @Subscribe, so classes not listed here still receive events
            // without the index.
            return null;
        }
    }
}
