/*
 * Fills the map of AndroidInjector factories that the Application's injector dispatches through,
 * with one entry per injectable class. Each subcomponent named in the module's subcomponents list
 * puts its Factory into the graph, and each @Binds method below adds that Factory to the map under
 * its @ClassKey. A lookup goes by the exact runtime class of the object passed to
 * AndroidInjectionSupport.inject or JobsInjector, so a subclass of a bound class finds no entry
 * and the dispatching injector throws. A new class needs both its subcomponent in the list and
 * exactly one binding here, because a second binding for the same key fails the Dagger build.
 */
package de.lorletec.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.core.jobs.system.MigrationsJob;
import de.cyvifen.ui.CardioCoockpitActivity;
import de.lorletec.elnoro.BleBeaconsService;
import de.lorletec.ui.MainActivity;
import de.lorletec.core.jobs.advert.GetAdDataJob;
import de.lorletec.ui.home.HomeFragmentNew;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.category.FavoriteCategoryJob;
import de.lorletec.core.jobs.GetShopProductsJob;
import de.lorletec.core.jobs.activity.GetNotificationCountJob;
import de.lorletec.core.jobs.poi.GetHomePoisJob;
import de.lorletec.core.jobs.profile.GetProfilesFilteredJob;
import de.lorletec.core.jobs.routines.GetCarouselJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.profile.GetPhotoChallengeAndWodJob;
import de.lorletec.core.jobs.profile.GetProfileJob;
import de.lorletec.core.jobs.profile.GetProfileWorkoutJob;
import de.lorletec.ui.auth.RegisterActivity;
import de.lorletec.ui.auth.fragment.SelectFragment;
import de.lorletec.ui.auth.fragment.LoginFragment;
import de.lorletec.core.jobs.auth.LoginJob;
import de.lorletec.core.jobs.auth.LoginWithFacebookJob;
import de.lorletec.ui.intro.IntroActivity;
import de.lorletec.ui.comments.CommentsActivity;
import de.lorletec.core.jobs.profile.GetProfileStreamJob;
import de.lorletec.ui.woym.WOYMDetailActivity;
import de.lorletec.ui.comments.CommentsListAdapter;
import de.lorletec.ui.home.adapters.StreamsAdapterLS;
import de.lorletec.ui.comments.CommentsList;
import de.lorletec.core.jobs.activity.ReportJob;
import de.lorletec.core.jobs.profile.stream.GetStreamCommentsJob;
import de.lorletec.core.jobs.activity.SavedPostJob;
import de.lorletec.core.service.UploadService.UploadJob;
import de.lorletec.core.jobs.profile.stream.CreateStatusJob;
import de.lorletec.core.jobs.profile.CreateProfileActivityJob;
import de.lorletec.core.jobs.profile.BlockUserJob;
import de.lorletec.core.jobs.activity.HidePostJob;
import de.lorletec.core.jobs.activity.GetActivitiesJob;
import de.lorletec.core.jobs.activity.DeleteActivityJob;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.conversation.PingedConversationJob;
import de.lorletec.core.jobs.conversation.GetConversationsJob;
import de.lorletec.core.jobs.conversation.GetLatestMessageForEachConversationJob;
import de.lorletec.core.jobs.conversation.LeaveConversationJob;
import de.lorletec.core.jobs.conversation.ChangeParticipantsConversationJob;
import de.lorletec.ui.messages.adapters.MemberSelectionAdapter;
import de.lorletec.ui.gyms.courses.CoursesFragment;
import de.lorletec.ui.gyms.courses.CoursesAdapter;
import de.lorletec.core.jobs.course.GetCoursesListJob;
import de.lorletec.core.jobs.course.GetBookingsJob;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentProCourses;

import de.lorletec.ui.profile.edit.appSettings.RuntasticSettingsFragment;
import de.lorletec.ui.importData.ImportAuthFragment;
import de.lorletec.core.jobs.integrations.RuntasticJob;
import de.lorletec.core.jobs.integrations.GetImportedActivityJob;

import de.lorletec.ui.importData.ImportActivity;
import de.lorletec.ui.importData.googleFit.GoogleFitImportActivity;
import de.lorletec.ui.importData.ImportSelectDataFragment;
import de.lorletec.ui.importData.ImportProcessFragment;
import de.lorletec.ui.importData.ImportDataWorker;
import de.lorletec.core.jobs.activity.GetGoogleFitImportedActivitiesJob;
import de.lorletec.ui.importData.googleFit.GoogleFitImportStartFragment;
import de.lorletec.ui.importData.googleFit.GoogleFitImportAppsFragment;
import de.lorletec.api.job.SendBeaconDataWorkerJob;
import de.lorletec.api.job.PoiCheckoutWorkerJob;
import de.lorletec.api.job.SolariumQrWorkerJob;
import de.lorletec.api.job.ActivateCouponQrWorkerJob;
import de.lorletec.common.checkin.VisionResultDialogFragment;
import de.lorletec.ui.music.MusicActivity;
import de.lorletec.core.jobs.playlists.GetPlaylistsListJob;
import de.lorletec.core.notifications.NotificationActionsBroadcast;
import de.lorletec.core.notifications.RegisterDeviceForPNsJob;
import de.lorletec.core.jobs.profile.CreateTextMessageJob;
import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.lorletec.core.jobs.activity.GetActivityByIdJob;

import de.lorletec.ui.profile.ProfileActivity;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBodyScanIq;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentInfo;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentFeed;
import de.lorletec.ui.profile.edit.influencer.InfluencerAppearanceFragment;
import de.lorletec.ui.profile.edit.influencer.InfluencerBookingFragment;
import de.lorletec.core.jobs.profile.BodycheckJob;
import de.lorletec.core.jobs.profile.GetBodyscanIqJob;
import de.lorletec.core.jobs.profile.UpdateProfileJob;

/**
 * Binds, for each class the app injects through its AndroidInjector (activities, jobs, workers,
 * adapters, services), the factory of that class's subcomponent under the class.
 */
@Module(subcomponents = {
        TargetClassesModule_CProfileActivity$ProfileActivitySubcomponent.class,
        TargetClassesModule_CProfilePagesFragmentBodyScanIq$ProfilePagesFragmentBodyScanIqSubcomponent.class,
        TargetClassesModule_CProfilePagesFragmentInfo$ProfilePagesFragmentInfoSubcomponent.class,
        TargetClassesModule_CProfilePagesFragmentFeed$ProfilePagesFragmentFeedSubcomponent.class,
        TargetClassesModule_CInfluencerAppearanceFragment$InfluencerAppearanceFragmentSubcomponent.class,
        TargetClassesModule_CInfluencerBookingFragment$InfluencerBookingFragmentSubcomponent.class,
        TargetClassesModule_CBodycheckJob$BodycheckJobSubcomponent.class,
        TargetClassesModule_CGetBodyscanIqJob$GetBodyscanIqJobSubcomponent.class,
        TargetClassesModule_CUpdateProfileJob$UpdateProfileJobSubcomponent.class,
        TargetClassesModule_CGetAdDataJob$GetAdDataJobSubcomponent.class,
        TargetClassesModule_CHomeFragmentNew$HomeFragmentNewSubcomponent.class,
        TargetClassesModule_CGetLivestreamsJob$GetLivestreamsJobSubcomponent.class,
        TargetClassesModule_CFavoriteCategoryJob$FavoriteCategoryJobSubcomponent.class,
        TargetClassesModule_CGetShopProductsJob$GetShopProductsJobSubcomponent.class,
        TargetClassesModule_CGetNotificationCountJob$GetNotificationCountJobSubcomponent.class,
        TargetClassesModule_CGetHomePoisJob$GetHomePoisJobSubcomponent.class,
        TargetClassesModule_CGetProfilesFilteredJob$GetProfilesFilteredJobSubcomponent.class,
        TargetClassesModule_CGetCarouselJob$GetCarouselJobSubcomponent.class,
        TargetClassesModule_CGetRoutineProfilesJob$GetRoutineProfilesJobSubcomponent.class,
        TargetClassesModule_CGetPhotoChallengeAndWodJob$GetPhotoChallengeAndWodJobSubcomponent.class,
        TargetClassesModule_CGetProfileWorkoutJob$GetProfileWorkoutJobSubcomponent.class,
        TargetClassesModule_CGetProfileJob$GetProfileJobSubcomponent.class,
        TargetClassesModule_CMainActivity$MainActivitySubcomponent.class,
        TargetClassesModule_CIntroActivity$IntroActivitySubcomponent.class,
        TargetClassesModule_CRegisterActivity$RegisterActivitySubcomponent.class,
        TargetClassesModule_CSelectFragment$SelectFragmentSubcomponent.class,
        TargetClassesModule_CLoginFragment$LoginFragmentSubcomponent.class,
        TargetClassesModule_CLoginJob$LoginJobSubcomponent.class,
        TargetClassesModule_CLoginWithFacebookJob$LoginWithFacebookJobSubcomponent.class,
        TargetClassesModule_CGetProjectDataJob$GetProjectDataJobSubcomponent.class,
        TargetClassesModule_CMigrationsJob$MigrationsJobSubcomponent.class,
        TargetClassesModule_CBleBeaconsService$BleBeaconsServiceSubcomponent.class,
        TargetClassesModule_CCardioCoockpitActivity$CardioCoockpitActivitySubcomponent.class,
        TargetClassesModule_CPingedConversationJob$PingedConversationJobSubcomponent.class,
        TargetClassesModule_CGetConversationsJob$GetConversationsJobSubcomponent.class,
        TargetClassesModule_CGetLatestMessageForEachConversationJob$GetLatestMessageForEachConversationJobSubcomponent.class,
        TargetClassesModule_CLeaveConversationJob$LeaveConversationJobSubcomponent.class,
        TargetClassesModule_CChangeParticipantsConversationJob$ChangeParticipantsConversationJobSubcomponent.class,
        TargetClassesModule_CMemberSelectionAdapter$MemberSelectionAdapterSubcomponent.class,
        TargetClassesModule_CCoursesFragment$CoursesFragmentSubcomponent.class,
        TargetClassesModule_CCoursesAdapter$CoursesAdapterSubcomponent.class,
        TargetClassesModule_CGetCoursesListJob$GetCoursesListJobSubcomponent.class,
        TargetClassesModule_CGetBookingsJob$GetBookingsJobSubcomponent.class,
        TargetClassesModule_CProfilePagesFragmentProCourses$ProfilePagesFragmentProCoursesSubcomponent.class,
        TargetClassesModule_CCreateActivityJob$CreateActivityJobSubcomponent.class,
        TargetClassesModule_CDeleteActivityJob$DeleteActivityJobSubcomponent.class,
        TargetClassesModule_CGetActivitiesJob$GetActivitiesJobSubcomponent.class,
        TargetClassesModule_CHidePostJob$HidePostJobSubcomponent.class,
        TargetClassesModule_CBlockUserJob$BlockUserJobSubcomponent.class,
        TargetClassesModule_CCreateProfileActivityJob$CreateProfileActivityJobSubcomponent.class,
        TargetClassesModule_CCreateStatusJob$CreateStatusJobSubcomponent.class,
        TargetClassesModule_CUploadJob$UploadJobSubcomponent.class,
        TargetClassesModule_CRuntasticSettingsFragment$RuntasticSettingsFragmentSubcomponent.class,
        TargetClassesModule_CImportAuthFragment$ImportAuthFragmentSubcomponent.class,
        TargetClassesModule_CRuntasticJob$RuntasticJobSubcomponent.class,
        TargetClassesModule_CGetImportedActivityJob$GetImportedActivityJobSubcomponent.class,
        TargetClassesModule_CSavedPostJob$SavedPostJobSubcomponent.class,
        TargetClassesModule_CGetStreamCommentsJob$GetStreamCommentsJobSubcomponent.class,
        TargetClassesModule_CImportActivity$ImportActivitySubcomponent.class,
        TargetClassesModule_CGoogleFitImportActivity$GoogleFitImportActivitySubcomponent.class,
        TargetClassesModule_CImportSelectDataFragment$ImportSelectDataFragmentSubcomponent.class,
        TargetClassesModule_CImportProcessFragment$ImportProcessFragmentSubcomponent.class,
        TargetClassesModule_CImportDataWorker$ImportDataWorkerSubcomponent.class,
        TargetClassesModule_CGetGoogleFitImportedActivitiesJob$GetGoogleFitImportedActivitiesJobSubcomponent.class,
        TargetClassesModule_CGoogleFitImportStartFragment$GoogleFitImportStartFragmentSubcomponent.class,
        TargetClassesModule_CGoogleFitImportAppsFragment$GoogleFitImportAppsFragmentSubcomponent.class,
        TargetClassesModule_CReportJob$ReportJobSubcomponent.class,
        TargetClassesModule_CCommentsList$CommentsListSubcomponent.class,
        TargetClassesModule_CStreamsAdapterLS$StreamsAdapterLSSubcomponent.class,
        TargetClassesModule_CCommentsListAdapter$CommentsListAdapterSubcomponent.class,
        TargetClassesModule_CWOYMDetailActivity$WOYMDetailActivitySubcomponent.class,
        TargetClassesModule_CGetProfileStreamJob$GetProfileStreamJobSubcomponent.class,
        TargetClassesModule_CCommentsActivity$CommentsActivitySubcomponent.class,
        TargetClassesModule_CSendBeaconDataWorkerJob$SendBeaconDataWorkerJobSubcomponent.class,
        TargetClassesModule_CPoiCheckoutWorkerJob$PoiCheckoutWorkerJobSubcomponent.class,
        TargetClassesModule_CSolariumQrWorkerJob$SolariumQrWorkerJobSubcomponent.class,
        TargetClassesModule_CActivateCouponQrWorkerJob$ActivateCouponQrWorkerJobSubcomponent.class,
        TargetClassesModule_CVisionResultDialogFragment$VisionResultDialogFragmentSubcomponent.class,
        TargetClassesModule_CMusicActivity$MusicActivitySubcomponent.class,
        TargetClassesModule_CGetPlaylistsListJob$GetPlaylistsListJobSubcomponent.class,
        TargetClassesModule_CNotificationActionsBroadcast$NotificationActionsBroadcastSubcomponent.class,
        TargetClassesModule_CRegisterDeviceForPNsJob$RegisterDeviceForPNsJobSubcomponent.class,
        TargetClassesModule_CCreateTextMessageJob$CreateTextMessageJobSubcomponent.class,
        TargetClassesModule_CTrainTogetherJob$TrainTogetherJobSubcomponent.class,
        TargetClassesModule_CGetActivityByIdJob$GetActivityByIdJobSubcomponent.class,
})
public abstract class TargetClassesModule {

    // Maps MainActivity to its subcomponent's factory. On injection the factory builds that
    // subcomponent around the instance and fills its @Inject members from the singleton graph.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivityInjectorFactory(TargetClassesModule_CMainActivity$MainActivitySubcomponent.Factory factory);

    // IntroActivity entry. The key is the class itself, so an instance of a subclass of
    // IntroActivity would not match, and its injection would throw.
    @Binds
    @IntoMap
    @ClassKey(IntroActivity.class)
    abstract AndroidInjector.Factory<?> bindIntroActivityInjectorFactory(TargetClassesModule_CIntroActivity$IntroActivitySubcomponent.Factory factory);

    // RegisterActivity entry. The application's DispatchingAndroidInjector resolves it by class
    // name, like every other key in this map.
    @Binds
    @IntoMap
    @ClassKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindRegisterActivityInjectorFactory(TargetClassesModule_CRegisterActivity$RegisterActivitySubcomponent.Factory factory);

    // SelectFragment entry. If the fragment is injected through
    // AndroidInjectionSupport.injectFragment, that call reads getActivity(), so the fragment must
    // already be attached.
    @Binds
    @IntoMap
    @ClassKey(SelectFragment.class)
    abstract AndroidInjector.Factory<?> bindSelectFragmentInjectorFactory(TargetClassesModule_CSelectFragment$SelectFragmentSubcomponent.Factory factory);

    // LoginFragment entry. It has the same precondition: injecting it through injectFragment
    // before attach passes a null context on to getApplicationContext.
    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    abstract AndroidInjector.Factory<?> bindLoginFragmentInjectorFactory(TargetClassesModule_CLoginFragment$LoginFragmentSubcomponent.Factory factory);

    // LoginJob entry. A job given to JobsInjector.inject reaches this factory through the
    // application context that JobsInjector keeps.
    @Binds
    @IntoMap
    @ClassKey(LoginJob.class)
    abstract AndroidInjector.Factory<?> bindLoginJobInjectorFactory(TargetClassesModule_CLoginJob$LoginJobSubcomponent.Factory factory);

    // LoginWithFacebookJob has its own key and does not share the LoginJob entry, because the
    // lookup never falls back to a supertype.
    @Binds
    @IntoMap
    @ClassKey(LoginWithFacebookJob.class)
    abstract AndroidInjector.Factory<?> bindLoginWithFacebookJobInjectorFactory(TargetClassesModule_CLoginWithFacebookJob$LoginWithFacebookJobSubcomponent.Factory factory);

    // GetProjectDataJob entry. Its subcomponent appears in the subcomponents list above, and that
    // listing is what puts this Factory type into the graph.
    @Binds
    @IntoMap
    @ClassKey(GetProjectDataJob.class)
    abstract AndroidInjector.Factory<?> bindGetProjectDataJobInjectorFactory(TargetClassesModule_CGetProjectDataJob$GetProjectDataJobSubcomponent.Factory factory);

    // MigrationsJob entry. Without it, passing a MigrationsJob to JobsInjector makes the
    // dispatching injector throw instead of leaving the fields unset.
    @Binds
    @IntoMap
    @ClassKey(MigrationsJob.class)
    abstract AndroidInjector.Factory<?> bindMigrationsJobInjectorFactory(TargetClassesModule_CMigrationsJob$MigrationsJobSubcomponent.Factory factory);

    // BleBeaconsService entry. The service's subcomponent Factory is keyed the same way as the
    // activities and jobs, by the service class.
    @Binds
    @IntoMap
    @ClassKey(BleBeaconsService.class)
    abstract AndroidInjector.Factory<?> bindBleBeaconsServiceInjectorFactory(TargetClassesModule_CBleBeaconsService$BleBeaconsServiceSubcomponent.Factory factory);

    // CardioCoockpitActivity entry. Its class sits outside the de.lorletec packages, but the key
    // is the class object, so the package does not change the lookup.
    @Binds
    @IntoMap
    @ClassKey(CardioCoockpitActivity.class)
    abstract AndroidInjector.Factory<?> bindCardioCoockpitActivityInjectorFactory(TargetClassesModule_CCardioCoockpitActivity$CardioCoockpitActivitySubcomponent.Factory factory);

    // PingedConversationJob entry. Each conversation job below has a separate key, so one key can
    // be removed without touching the others.
    @Binds
    @IntoMap
    @ClassKey(PingedConversationJob.class)
    abstract AndroidInjector.Factory<?> bindPingedConversationJobInjectorFactory(TargetClassesModule_CPingedConversationJob$PingedConversationJobSubcomponent.Factory factory);

    // GetConversationsJob entry, bound to the Factory of its own generated subcomponent.
    @Binds
    @IntoMap
    @ClassKey(GetConversationsJob.class)
    abstract AndroidInjector.Factory<?> bindGetConversationsJobInjectorFactory(TargetClassesModule_CGetConversationsJob$GetConversationsJobSubcomponent.Factory factory);

    // GetLatestMessageForEachConversationJob entry. The long generated subcomponent name must
    // match the one in the subcomponents list exactly.
    @Binds
    @IntoMap
    @ClassKey(GetLatestMessageForEachConversationJob.class)
    abstract AndroidInjector.Factory<?> bindGetLatestMessageForEachConversationJobInjectorFactory(TargetClassesModule_CGetLatestMessageForEachConversationJob$GetLatestMessageForEachConversationJobSubcomponent.Factory factory);

    // LeaveConversationJob entry, resolved when that job is handed to the injector.
    @Binds
    @IntoMap
    @ClassKey(LeaveConversationJob.class)
    abstract AndroidInjector.Factory<?> bindLeaveConversationJobInjectorFactory(TargetClassesModule_CLeaveConversationJob$LeaveConversationJobSubcomponent.Factory factory);

    // ChangeParticipantsConversationJob entry. Like every binding here, it returns
    // AndroidInjector.Factory<?> so all entries fit one map value type.
    @Binds
    @IntoMap
    @ClassKey(ChangeParticipantsConversationJob.class)
    abstract AndroidInjector.Factory<?> bindChangeParticipantsConversationJobInjectorFactory(TargetClassesModule_CChangeParticipantsConversationJob$ChangeParticipantsConversationJobSubcomponent.Factory factory);

    // MemberSelectionAdapter entry. An adapter is injected only if code passes it to
    // AndroidInjectionSupport.inject, with a context whose application implements
    // HasAndroidInjector.
    @Binds
    @IntoMap
    @ClassKey(MemberSelectionAdapter.class)
    abstract AndroidInjector.Factory<?> bindMemberSelectionAdapterInjectorFactory(TargetClassesModule_CMemberSelectionAdapter$MemberSelectionAdapterSubcomponent.Factory factory);

    // CoursesFragment entry. Any injection through injectFragment needs the fragment attached,
    // because the context comes from getActivity().
    @Binds
    @IntoMap
    @ClassKey(CoursesFragment.class)
    abstract AndroidInjector.Factory<?> bindCoursesFragmentInjectorFactory(TargetClassesModule_CCoursesFragment$CoursesFragmentSubcomponent.Factory factory);

    // CoursesAdapter entry, keyed by the adapter's exact class, not a RecyclerView base type.
    @Binds
    @IntoMap
    @ClassKey(CoursesAdapter.class)
    abstract AndroidInjector.Factory<?> bindCoursesAdapterInjectorFactory(TargetClassesModule_CCoursesAdapter$CoursesAdapterSubcomponent.Factory factory);

    // GetCoursesListJob entry for the courses list job.
    @Binds
    @IntoMap
    @ClassKey(GetCoursesListJob.class)
    abstract AndroidInjector.Factory<?> bindGetCoursesListJobInjectorFactory(TargetClassesModule_CGetCoursesListJob$GetCoursesListJobSubcomponent.Factory factory);

    // GetBookingsJob entry. Its subcomponent is declared next to GetCoursesListJob's in the list
    // above.
    @Binds
    @IntoMap
    @ClassKey(GetBookingsJob.class)
    abstract AndroidInjector.Factory<?> bindGetBookingsJobInjectorFactory(TargetClassesModule_CGetBookingsJob$GetBookingsJobSubcomponent.Factory factory);

    // ProfilePagesFragmentProCourses entry. The profile page fragments each need their own key,
    // since pages that share a parent class still resolve only by their own runtime class.
    @Binds
    @IntoMap
    @ClassKey(ProfilePagesFragmentProCourses.class)
    abstract AndroidInjector.Factory<?> bindProfilePagesFragmentProCoursesInjectorFactory(TargetClassesModule_CProfilePagesFragmentProCourses$ProfilePagesFragmentProCoursesSubcomponent.Factory factory);

    // CreateActivityJob entry. It is one of the activity-feed jobs, each bound separately to its
    // own subcomponent Factory.
    @Binds
    @IntoMap
    @ClassKey(CreateActivityJob.class)
    abstract AndroidInjector.Factory<?> bindCreateActivityJobInjectorFactory(TargetClassesModule_CCreateActivityJob$CreateActivityJobSubcomponent.Factory factory);

    // DeleteActivityJob entry for that job's subcomponent.
    @Binds
    @IntoMap
    @ClassKey(DeleteActivityJob.class)
    abstract AndroidInjector.Factory<?> bindDeleteActivityJobInjectorFactory(TargetClassesModule_CDeleteActivityJob$DeleteActivityJobSubcomponent.Factory factory);

    // GetActivitiesJob entry. It is distinct from GetActivityByIdJob, which is bound further down
    // under its own key.
    @Binds
    @IntoMap
    @ClassKey(GetActivitiesJob.class)
    abstract AndroidInjector.Factory<?> bindGetActivitiesJobInjectorFactory(TargetClassesModule_CGetActivitiesJob$GetActivitiesJobSubcomponent.Factory factory);

    // HidePostJob entry, bound to its own generated Factory.
    @Binds
    @IntoMap
    @ClassKey(HidePostJob.class)
    abstract AndroidInjector.Factory<?> bindHidePostJobInjectorFactory(TargetClassesModule_CHidePostJob$HidePostJobSubcomponent.Factory factory);

    // BlockUserJob entry. The key and the Factory's subcomponent must name the same class, or the
    // generated subcomponent's inject method will not accept the instance.
    @Binds
    @IntoMap
    @ClassKey(BlockUserJob.class)
    abstract AndroidInjector.Factory<?> bindBlockUserJobInjectorFactory(TargetClassesModule_CBlockUserJob$BlockUserJobSubcomponent.Factory factory);

    // CreateProfileActivityJob entry for the profile-side activity creation job.
    @Binds
    @IntoMap
    @ClassKey(CreateProfileActivityJob.class)
    abstract AndroidInjector.Factory<?> bindCreateProfileActivityJobInjectorFactory(TargetClassesModule_CCreateProfileActivityJob$CreateProfileActivityJobSubcomponent.Factory factory);

    // CreateStatusJob entry, keyed by the class imported from the profile stream package.
    @Binds
    @IntoMap
    @ClassKey(CreateStatusJob.class)
    abstract AndroidInjector.Factory<?> bindCreateStatusJobInjectorFactory(TargetClassesModule_CCreateStatusJob$CreateStatusJobSubcomponent.Factory factory);

    // UploadJob entry. The key is the class nested in UploadService, so its runtime name is
    // UploadService$UploadJob and only instances of that nested class match.
    @Binds
    @IntoMap
    @ClassKey(UploadJob.class)
    abstract AndroidInjector.Factory<?> bindUploadJobInjectorFactory(TargetClassesModule_CUploadJob$UploadJobSubcomponent.Factory factory);

    // RuntasticSettingsFragment entry. It is attached-fragment bound like the other fragments when
    // injected via injectFragment.
    @Binds
    @IntoMap
    @ClassKey(RuntasticSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindRuntasticSettingsFragmentInjectorFactory(TargetClassesModule_CRuntasticSettingsFragment$RuntasticSettingsFragmentSubcomponent.Factory factory);

    // ImportAuthFragment entry for the import flow's authorization fragment.
    @Binds
    @IntoMap
    @ClassKey(ImportAuthFragment.class)
    abstract AndroidInjector.Factory<?> bindImportAuthFragmentInjectorFactory(TargetClassesModule_CImportAuthFragment$ImportAuthFragmentSubcomponent.Factory factory);

    // RuntasticJob entry, bound to the integrations job's own subcomponent.
    @Binds
    @IntoMap
    @ClassKey(RuntasticJob.class)
    abstract AndroidInjector.Factory<?> bindRuntasticJobInjectorFactory(TargetClassesModule_CRuntasticJob$RuntasticJobSubcomponent.Factory factory);

    // GetImportedActivityJob entry. It is distinct from GetGoogleFitImportedActivitiesJob, which
    // has its own key below.
    @Binds
    @IntoMap
    @ClassKey(GetImportedActivityJob.class)
    abstract AndroidInjector.Factory<?> bindGetImportedActivityJobInjectorFactory(TargetClassesModule_CGetImportedActivityJob$GetImportedActivityJobSubcomponent.Factory factory);

    // SavedPostJob entry, resolved when that job is injected.
    @Binds
    @IntoMap
    @ClassKey(SavedPostJob.class)
    abstract AndroidInjector.Factory<?> bindSavedPostJobInjectorFactory(TargetClassesModule_CSavedPostJob$SavedPostJobSubcomponent.Factory factory);

    // GetStreamCommentsJob entry for the stream comments job.
    @Binds
    @IntoMap
    @ClassKey(GetStreamCommentsJob.class)
    abstract AndroidInjector.Factory<?> bindGetStreamCommentsJobInjectorFactory(TargetClassesModule_CGetStreamCommentsJob$GetStreamCommentsJobSubcomponent.Factory factory);

    // ImportActivity entry. It is a separate key from GoogleFitImportActivity, so neither
    // activity's injection covers the other.
    @Binds
    @IntoMap
    @ClassKey(ImportActivity.class)
    abstract AndroidInjector.Factory<?> bindImportActivityInjectorFactory(TargetClassesModule_CImportActivity$ImportActivitySubcomponent.Factory factory);

    // GoogleFitImportActivity entry for the Google Fit import screen's subcomponent.
    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportActivity.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportActivityInjectorFactory(TargetClassesModule_CGoogleFitImportActivity$GoogleFitImportActivitySubcomponent.Factory factory);

    // ImportSelectDataFragment entry. It is one of the import flow fragments, each keyed
    // individually.
    @Binds
    @IntoMap
    @ClassKey(ImportSelectDataFragment.class)
    abstract AndroidInjector.Factory<?> bindImportSelectDataFragmentInjectorFactory(TargetClassesModule_CImportSelectDataFragment$ImportSelectDataFragmentSubcomponent.Factory factory);

    // ImportProcessFragment entry, bound to its own Factory.
    @Binds
    @IntoMap
    @ClassKey(ImportProcessFragment.class)
    abstract AndroidInjector.Factory<?> bindImportProcessFragmentInjectorFactory(TargetClassesModule_CImportProcessFragment$ImportProcessFragmentSubcomponent.Factory factory);

    // ImportDataWorker entry. A worker passed to AndroidInjectionSupport.injectWorker goes through
    // the same map lookup by its exact class.
    @Binds
    @IntoMap
    @ClassKey(ImportDataWorker.class)
    abstract AndroidInjector.Factory<?> bindImportDataWorkerInjectorFactory(TargetClassesModule_CImportDataWorker$ImportDataWorkerSubcomponent.Factory factory);

    // GetGoogleFitImportedActivitiesJob entry for the Google Fit activities job.
    @Binds
    @IntoMap
    @ClassKey(GetGoogleFitImportedActivitiesJob.class)
    abstract AndroidInjector.Factory<?> bindGetGoogleFitImportedActivitiesJobInjectorFactory(TargetClassesModule_CGetGoogleFitImportedActivitiesJob$GetGoogleFitImportedActivitiesJobSubcomponent.Factory factory);

    // GoogleFitImportStartFragment entry. It needs an attached fragment if injected through
    // injectFragment.
    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportStartFragment.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportStartFragmentInjectorFactory(TargetClassesModule_CGoogleFitImportStartFragment$GoogleFitImportStartFragmentSubcomponent.Factory factory);

    // GoogleFitImportAppsFragment entry, the other Google Fit import fragment.
    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportAppsFragment.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportAppsFragmentInjectorFactory(TargetClassesModule_CGoogleFitImportAppsFragment$GoogleFitImportAppsFragmentSubcomponent.Factory factory);

    // HomeFragmentNew entry. The key is that exact class, so another home fragment class would
    // need a separate binding.
    @Binds
    @IntoMap
    @ClassKey(HomeFragmentNew.class)
    abstract AndroidInjector.Factory<?> bindHomeFragmentNewInjectorFactory(TargetClassesModule_CHomeFragmentNew$HomeFragmentNewSubcomponent.Factory factory);

    // GetLivestreamsJob entry for the livestreams job.
    @Binds
    @IntoMap
    @ClassKey(GetLivestreamsJob.class)
    abstract AndroidInjector.Factory<?> bindGetLivestreamsJobInjectorFactory(TargetClassesModule_CGetLivestreamsJob$GetLivestreamsJobSubcomponent.Factory factory);

    // FavoriteCategoryJob entry, bound to its own subcomponent Factory.
    @Binds
    @IntoMap
    @ClassKey(FavoriteCategoryJob.class)
    abstract AndroidInjector.Factory<?> bindFavoriteCategoryJobInjectorFactory(TargetClassesModule_CFavoriteCategoryJob$FavoriteCategoryJobSubcomponent.Factory factory);

    // GetShopProductsJob entry. The class sits directly in the jobs package, and its import here
    // provides the key.
    @Binds
    @IntoMap
    @ClassKey(GetShopProductsJob.class)
    abstract AndroidInjector.Factory<?> bindGetShopProductsJobInjectorFactory(TargetClassesModule_CGetShopProductsJob$GetShopProductsJobSubcomponent.Factory factory);

    // GetNotificationCountJob entry for the notification count job.
    @Binds
    @IntoMap
    @ClassKey(GetNotificationCountJob.class)
    abstract AndroidInjector.Factory<?> bindGetNotificationCountJobInjectorFactory(TargetClassesModule_CGetNotificationCountJob$GetNotificationCountJobSubcomponent.Factory factory);

    // GetHomePoisJob entry, keyed by that class.
    @Binds
    @IntoMap
    @ClassKey(GetHomePoisJob.class)
    abstract AndroidInjector.Factory<?> bindGetHomePoisJobInjectorFactory(TargetClassesModule_CGetHomePoisJob$GetHomePoisJobSubcomponent.Factory factory);

    // GetProfilesFilteredJob entry. Each profile job is bound separately even though several share
    // one package.
    @Binds
    @IntoMap
    @ClassKey(GetProfilesFilteredJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfilesFilteredJobInjectorFactory(TargetClassesModule_CGetProfilesFilteredJob$GetProfilesFilteredJobSubcomponent.Factory factory);

    // GetCarouselJob entry from the routines package.
    @Binds
    @IntoMap
    @ClassKey(GetCarouselJob.class)
    abstract AndroidInjector.Factory<?> bindGetCarouselJobInjectorFactory(TargetClassesModule_CGetCarouselJob$GetCarouselJobSubcomponent.Factory factory);

    // GetRoutineProfilesJob entry, the second routines job with its own key.
    @Binds
    @IntoMap
    @ClassKey(GetRoutineProfilesJob.class)
    abstract AndroidInjector.Factory<?> bindGetRoutineProfilesJobInjectorFactory(TargetClassesModule_CGetRoutineProfilesJob$GetRoutineProfilesJobSubcomponent.Factory factory);

    // GetPhotoChallengeAndWodJob entry for that profile job.
    @Binds
    @IntoMap
    @ClassKey(GetPhotoChallengeAndWodJob.class)
    abstract AndroidInjector.Factory<?> bindGetPhotoChallengeAndWodJobInjectorFactory(TargetClassesModule_CGetPhotoChallengeAndWodJob$GetPhotoChallengeAndWodJobSubcomponent.Factory factory);

    // GetProfileWorkoutJob entry, distinct from GetProfileJob below.
    @Binds
    @IntoMap
    @ClassKey(GetProfileWorkoutJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfileWorkoutJobInjectorFactory(TargetClassesModule_CGetProfileWorkoutJob$GetProfileWorkoutJobSubcomponent.Factory factory);

    // GetProfileJob entry. Its subcomponent is listed just after GetProfileWorkoutJob's in the
    // list above.
    @Binds
    @IntoMap
    @ClassKey(GetProfileJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfileJobInjectorFactory(TargetClassesModule_CGetProfileJob$GetProfileJobSubcomponent.Factory factory);

    // ReportJob entry for the report job in the activity package.
    @Binds
    @IntoMap
    @ClassKey(ReportJob.class)
    abstract AndroidInjector.Factory<?> bindReportJobInjectorFactory(TargetClassesModule_CReportJob$ReportJobSubcomponent.Factory factory);

    // CommentsList entry. This class is neither an activity nor a job, so it is injected only
    // where code passes it to the injector itself.
    @Binds
    @IntoMap
    @ClassKey(CommentsList.class)
    abstract AndroidInjector.Factory<?> bindCommentsListInjectorFactory(TargetClassesModule_CCommentsList$CommentsListSubcomponent.Factory factory);

    // StreamsAdapterLS entry, keyed by the adapter's exact class.
    @Binds
    @IntoMap
    @ClassKey(StreamsAdapterLS.class)
    abstract AndroidInjector.Factory<?> bindStreamsAdapterLSInjectorFactory(TargetClassesModule_CStreamsAdapterLS$StreamsAdapterLSSubcomponent.Factory factory);

    // CommentsListAdapter entry. It is separate from CommentsList and CommentsActivity, each of
    // which has its own key.
    @Binds
    @IntoMap
    @ClassKey(CommentsListAdapter.class)
    abstract AndroidInjector.Factory<?> bindCommentsListAdapterInjectorFactory(TargetClassesModule_CCommentsListAdapter$CommentsListAdapterSubcomponent.Factory factory);

    // WOYMDetailActivity entry, bound to its subcomponent's Factory.
    @Binds
    @IntoMap
    @ClassKey(WOYMDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindWOYMDetailActivityInjectorFactory(TargetClassesModule_CWOYMDetailActivity$WOYMDetailActivitySubcomponent.Factory factory);

    // GetProfileStreamJob entry for the profile stream job.
    @Binds
    @IntoMap
    @ClassKey(GetProfileStreamJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfileStreamJobInjectorFactory(TargetClassesModule_CGetProfileStreamJob$GetProfileStreamJobSubcomponent.Factory factory);

    // GetAdDataJob entry. Its subcomponent is declared early in the list, but list order and
    // binding order do not matter, since the map is keyed by class.
    @Binds
    @IntoMap
    @ClassKey(GetAdDataJob.class)
    abstract AndroidInjector.Factory<?> bindGetAdDataJobInjectorFactory(TargetClassesModule_CGetAdDataJob$GetAdDataJobSubcomponent.Factory factory);

    // CommentsActivity entry for the comments screen.
    @Binds
    @IntoMap
    @ClassKey(CommentsActivity.class)
    abstract AndroidInjector.Factory<?> bindCommentsActivityInjectorFactory(TargetClassesModule_CCommentsActivity$CommentsActivitySubcomponent.Factory factory);

    // SendBeaconDataWorkerJob entry. It is one of four api.job classes, each keyed separately
    // below.
    @Binds
    @IntoMap
    @ClassKey(SendBeaconDataWorkerJob.class)
    abstract AndroidInjector.Factory<?> bindSendBeaconDataWorkerJobInjectorFactory(TargetClassesModule_CSendBeaconDataWorkerJob$SendBeaconDataWorkerJobSubcomponent.Factory factory);

    // PoiCheckoutWorkerJob entry, bound to its own Factory.
    @Binds
    @IntoMap
    @ClassKey(PoiCheckoutWorkerJob.class)
    abstract AndroidInjector.Factory<?> bindPoiCheckoutWorkerJobInjectorFactory(TargetClassesModule_CPoiCheckoutWorkerJob$PoiCheckoutWorkerJobSubcomponent.Factory factory);

    // SolariumQrWorkerJob entry, resolved by exact class.
    @Binds
    @IntoMap
    @ClassKey(SolariumQrWorkerJob.class)
    abstract AndroidInjector.Factory<?> bindSolariumQrWorkerJobInjectorFactory(TargetClassesModule_CSolariumQrWorkerJob$SolariumQrWorkerJobSubcomponent.Factory factory);

    // ActivateCouponQrWorkerJob entry, the last of the api.job bindings.
    @Binds
    @IntoMap
    @ClassKey(ActivateCouponQrWorkerJob.class)
    abstract AndroidInjector.Factory<?> bindActivateCouponQrWorkerJobInjectorFactory(TargetClassesModule_CActivateCouponQrWorkerJob$ActivateCouponQrWorkerJobSubcomponent.Factory factory);

    // VisionResultDialogFragment entry. A dialog fragment injected via injectFragment also needs
    // getActivity() to be non-null at that point.
    @Binds
    @IntoMap
    @ClassKey(VisionResultDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindVisionResultDialogFragmentInjectorFactory(TargetClassesModule_CVisionResultDialogFragment$VisionResultDialogFragmentSubcomponent.Factory factory);

    // NotificationActionsBroadcast entry, keyed by the receiver class from the notifications
    // package.
    @Binds
    @IntoMap
    @ClassKey(NotificationActionsBroadcast.class)
    abstract AndroidInjector.Factory<?> bindNotificationActionsBroadcastInjectorFactory(TargetClassesModule_CNotificationActionsBroadcast$NotificationActionsBroadcastSubcomponent.Factory factory);

    // RegisterDeviceForPNsJob entry. It sits in the notifications package, not the jobs packages,
    // but is bound the same way.
    @Binds
    @IntoMap
    @ClassKey(RegisterDeviceForPNsJob.class)
    abstract AndroidInjector.Factory<?> bindRegisterDeviceForPNsJobInjectorFactory(TargetClassesModule_CRegisterDeviceForPNsJob$RegisterDeviceForPNsJobSubcomponent.Factory factory);

    // CreateTextMessageJob entry for the text message job.
    @Binds
    @IntoMap
    @ClassKey(CreateTextMessageJob.class)
    abstract AndroidInjector.Factory<?> bindCreateTextMessageJobInjectorFactory(TargetClassesModule_CCreateTextMessageJob$CreateTextMessageJobSubcomponent.Factory factory);

    // TrainTogetherJob entry, bound to its own subcomponent Factory.
    @Binds
    @IntoMap
    @ClassKey(TrainTogetherJob.class)
    abstract AndroidInjector.Factory<?> bindTrainTogetherJobInjectorFactory(TargetClassesModule_CTrainTogetherJob$TrainTogetherJobSubcomponent.Factory factory);

    // GetActivityByIdJob entry, separate from GetActivitiesJob above.
    @Binds
    @IntoMap
    @ClassKey(GetActivityByIdJob.class)
    abstract AndroidInjector.Factory<?> bindGetActivityByIdJobInjectorFactory(TargetClassesModule_CGetActivityByIdJob$GetActivityByIdJobSubcomponent.Factory factory);

    // MusicActivity entry for the music screen's subcomponent.
    @Binds
    @IntoMap
    @ClassKey(MusicActivity.class)
    abstract AndroidInjector.Factory<?> bindMusicActivityInjectorFactory(TargetClassesModule_CMusicActivity$MusicActivitySubcomponent.Factory factory);

    // GetPlaylistsListJob entry, the job bound alongside MusicActivity.
    @Binds
    @IntoMap
    @ClassKey(GetPlaylistsListJob.class)
    abstract AndroidInjector.Factory<?> bindGetPlaylistsListJobInjectorFactory(TargetClassesModule_CGetPlaylistsListJob$GetPlaylistsListJobSubcomponent.Factory factory);

    // ProfileActivity entry. The profile page fragments below have their own keys, so injecting
    // this activity does not inject them.
    @Binds
    @IntoMap
    @ClassKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindProfileActivityInjectorFactory(TargetClassesModule_CProfileActivity$ProfileActivitySubcomponent.Factory factory);

    // ProfilePagesFragmentBodyScanIq entry for that profile page fragment.
    @Binds
    @IntoMap
    @ClassKey(ProfilePagesFragmentBodyScanIq.class)
    abstract AndroidInjector.Factory<?> bindProfilePagesFragmentBodyScanIqInjectorFactory(TargetClassesModule_CProfilePagesFragmentBodyScanIq$ProfilePagesFragmentBodyScanIqSubcomponent.Factory factory);

    // ProfilePagesFragmentInfo entry, keyed separately from the other profile pages.
    @Binds
    @IntoMap
    @ClassKey(ProfilePagesFragmentInfo.class)
    abstract AndroidInjector.Factory<?> bindProfilePagesFragmentInfoInjectorFactory(TargetClassesModule_CProfilePagesFragmentInfo$ProfilePagesFragmentInfoSubcomponent.Factory factory);

    // ProfilePagesFragmentFeed entry. It is another profile page with its own Factory.
    @Binds
    @IntoMap
    @ClassKey(ProfilePagesFragmentFeed.class)
    abstract AndroidInjector.Factory<?> bindProfilePagesFragmentFeedInjectorFactory(TargetClassesModule_CProfilePagesFragmentFeed$ProfilePagesFragmentFeedSubcomponent.Factory factory);

    // InfluencerAppearanceFragment entry from the influencer edit package.
    @Binds
    @IntoMap
    @ClassKey(InfluencerAppearanceFragment.class)
    abstract AndroidInjector.Factory<?> bindInfluencerAppearanceFragmentInjectorFactory(TargetClassesModule_CInfluencerAppearanceFragment$InfluencerAppearanceFragmentSubcomponent.Factory factory);

    // InfluencerBookingFragment entry, the second influencer edit fragment.
    @Binds
    @IntoMap
    @ClassKey(InfluencerBookingFragment.class)
    abstract AndroidInjector.Factory<?> bindInfluencerBookingFragmentInjectorFactory(TargetClassesModule_CInfluencerBookingFragment$InfluencerBookingFragmentSubcomponent.Factory factory);

    // BodycheckJob entry for that profile job.
    @Binds
    @IntoMap
    @ClassKey(BodycheckJob.class)
    abstract AndroidInjector.Factory<?> bindBodycheckJobInjectorFactory(TargetClassesModule_CBodycheckJob$BodycheckJobSubcomponent.Factory factory);

    // GetBodyscanIqJob entry, distinct from BodycheckJob and from the BodyScanIq page fragment.
    @Binds
    @IntoMap
    @ClassKey(GetBodyscanIqJob.class)
    abstract AndroidInjector.Factory<?> bindGetBodyscanIqJobInjectorFactory(TargetClassesModule_CGetBodyscanIqJob$GetBodyscanIqJobSubcomponent.Factory factory);

    // UpdateProfileJob entry. Like every binding above, dropping it while the job is still
    // injected makes the dispatching injector throw for lack of a factory.
    @Binds
    @IntoMap
    @ClassKey(UpdateProfileJob.class)
    abstract AndroidInjector.Factory<?> bindUpdateProfileJobInjectorFactory(TargetClassesModule_CUpdateProfileJob$UpdateProfileJobSubcomponent.Factory factory);
}
