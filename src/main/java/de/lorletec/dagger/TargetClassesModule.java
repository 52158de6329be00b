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

/**
 * Binds, for each class the app injects through its AndroidInjector (activities, jobs, workers,
 * adapters, services), the factory of that class's subcomponent under the class.
 */
@Module(subcomponents = {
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
})
public abstract class TargetClassesModule {

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivityInjectorFactory(TargetClassesModule_CMainActivity$MainActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(IntroActivity.class)
    abstract AndroidInjector.Factory<?> bindIntroActivityInjectorFactory(TargetClassesModule_CIntroActivity$IntroActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindRegisterActivityInjectorFactory(TargetClassesModule_CRegisterActivity$RegisterActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(SelectFragment.class)
    abstract AndroidInjector.Factory<?> bindSelectFragmentInjectorFactory(TargetClassesModule_CSelectFragment$SelectFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    abstract AndroidInjector.Factory<?> bindLoginFragmentInjectorFactory(TargetClassesModule_CLoginFragment$LoginFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LoginJob.class)
    abstract AndroidInjector.Factory<?> bindLoginJobInjectorFactory(TargetClassesModule_CLoginJob$LoginJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LoginWithFacebookJob.class)
    abstract AndroidInjector.Factory<?> bindLoginWithFacebookJobInjectorFactory(TargetClassesModule_CLoginWithFacebookJob$LoginWithFacebookJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetProjectDataJob.class)
    abstract AndroidInjector.Factory<?> bindGetProjectDataJobInjectorFactory(TargetClassesModule_CGetProjectDataJob$GetProjectDataJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MigrationsJob.class)
    abstract AndroidInjector.Factory<?> bindMigrationsJobInjectorFactory(TargetClassesModule_CMigrationsJob$MigrationsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(BleBeaconsService.class)
    abstract AndroidInjector.Factory<?> bindBleBeaconsServiceInjectorFactory(TargetClassesModule_CBleBeaconsService$BleBeaconsServiceSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CardioCoockpitActivity.class)
    abstract AndroidInjector.Factory<?> bindCardioCoockpitActivityInjectorFactory(TargetClassesModule_CCardioCoockpitActivity$CardioCoockpitActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(PingedConversationJob.class)
    abstract AndroidInjector.Factory<?> bindPingedConversationJobInjectorFactory(TargetClassesModule_CPingedConversationJob$PingedConversationJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetConversationsJob.class)
    abstract AndroidInjector.Factory<?> bindGetConversationsJobInjectorFactory(TargetClassesModule_CGetConversationsJob$GetConversationsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetLatestMessageForEachConversationJob.class)
    abstract AndroidInjector.Factory<?> bindGetLatestMessageForEachConversationJobInjectorFactory(TargetClassesModule_CGetLatestMessageForEachConversationJob$GetLatestMessageForEachConversationJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LeaveConversationJob.class)
    abstract AndroidInjector.Factory<?> bindLeaveConversationJobInjectorFactory(TargetClassesModule_CLeaveConversationJob$LeaveConversationJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ChangeParticipantsConversationJob.class)
    abstract AndroidInjector.Factory<?> bindChangeParticipantsConversationJobInjectorFactory(TargetClassesModule_CChangeParticipantsConversationJob$ChangeParticipantsConversationJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MemberSelectionAdapter.class)
    abstract AndroidInjector.Factory<?> bindMemberSelectionAdapterInjectorFactory(TargetClassesModule_CMemberSelectionAdapter$MemberSelectionAdapterSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CoursesFragment.class)
    abstract AndroidInjector.Factory<?> bindCoursesFragmentInjectorFactory(TargetClassesModule_CCoursesFragment$CoursesFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CoursesAdapter.class)
    abstract AndroidInjector.Factory<?> bindCoursesAdapterInjectorFactory(TargetClassesModule_CCoursesAdapter$CoursesAdapterSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetCoursesListJob.class)
    abstract AndroidInjector.Factory<?> bindGetCoursesListJobInjectorFactory(TargetClassesModule_CGetCoursesListJob$GetCoursesListJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetBookingsJob.class)
    abstract AndroidInjector.Factory<?> bindGetBookingsJobInjectorFactory(TargetClassesModule_CGetBookingsJob$GetBookingsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ProfilePagesFragmentProCourses.class)
    abstract AndroidInjector.Factory<?> bindProfilePagesFragmentProCoursesInjectorFactory(TargetClassesModule_CProfilePagesFragmentProCourses$ProfilePagesFragmentProCoursesSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CreateActivityJob.class)
    abstract AndroidInjector.Factory<?> bindCreateActivityJobInjectorFactory(TargetClassesModule_CCreateActivityJob$CreateActivityJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(DeleteActivityJob.class)
    abstract AndroidInjector.Factory<?> bindDeleteActivityJobInjectorFactory(TargetClassesModule_CDeleteActivityJob$DeleteActivityJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetActivitiesJob.class)
    abstract AndroidInjector.Factory<?> bindGetActivitiesJobInjectorFactory(TargetClassesModule_CGetActivitiesJob$GetActivitiesJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(HidePostJob.class)
    abstract AndroidInjector.Factory<?> bindHidePostJobInjectorFactory(TargetClassesModule_CHidePostJob$HidePostJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(BlockUserJob.class)
    abstract AndroidInjector.Factory<?> bindBlockUserJobInjectorFactory(TargetClassesModule_CBlockUserJob$BlockUserJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CreateProfileActivityJob.class)
    abstract AndroidInjector.Factory<?> bindCreateProfileActivityJobInjectorFactory(TargetClassesModule_CCreateProfileActivityJob$CreateProfileActivityJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CreateStatusJob.class)
    abstract AndroidInjector.Factory<?> bindCreateStatusJobInjectorFactory(TargetClassesModule_CCreateStatusJob$CreateStatusJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(UploadJob.class)
    abstract AndroidInjector.Factory<?> bindUploadJobInjectorFactory(TargetClassesModule_CUploadJob$UploadJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(RuntasticSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindRuntasticSettingsFragmentInjectorFactory(TargetClassesModule_CRuntasticSettingsFragment$RuntasticSettingsFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ImportAuthFragment.class)
    abstract AndroidInjector.Factory<?> bindImportAuthFragmentInjectorFactory(TargetClassesModule_CImportAuthFragment$ImportAuthFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(RuntasticJob.class)
    abstract AndroidInjector.Factory<?> bindRuntasticJobInjectorFactory(TargetClassesModule_CRuntasticJob$RuntasticJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetImportedActivityJob.class)
    abstract AndroidInjector.Factory<?> bindGetImportedActivityJobInjectorFactory(TargetClassesModule_CGetImportedActivityJob$GetImportedActivityJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(SavedPostJob.class)
    abstract AndroidInjector.Factory<?> bindSavedPostJobInjectorFactory(TargetClassesModule_CSavedPostJob$SavedPostJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetStreamCommentsJob.class)
    abstract AndroidInjector.Factory<?> bindGetStreamCommentsJobInjectorFactory(TargetClassesModule_CGetStreamCommentsJob$GetStreamCommentsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ImportActivity.class)
    abstract AndroidInjector.Factory<?> bindImportActivityInjectorFactory(TargetClassesModule_CImportActivity$ImportActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportActivity.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportActivityInjectorFactory(TargetClassesModule_CGoogleFitImportActivity$GoogleFitImportActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ImportSelectDataFragment.class)
    abstract AndroidInjector.Factory<?> bindImportSelectDataFragmentInjectorFactory(TargetClassesModule_CImportSelectDataFragment$ImportSelectDataFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ImportProcessFragment.class)
    abstract AndroidInjector.Factory<?> bindImportProcessFragmentInjectorFactory(TargetClassesModule_CImportProcessFragment$ImportProcessFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ImportDataWorker.class)
    abstract AndroidInjector.Factory<?> bindImportDataWorkerInjectorFactory(TargetClassesModule_CImportDataWorker$ImportDataWorkerSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetGoogleFitImportedActivitiesJob.class)
    abstract AndroidInjector.Factory<?> bindGetGoogleFitImportedActivitiesJobInjectorFactory(TargetClassesModule_CGetGoogleFitImportedActivitiesJob$GetGoogleFitImportedActivitiesJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportStartFragment.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportStartFragmentInjectorFactory(TargetClassesModule_CGoogleFitImportStartFragment$GoogleFitImportStartFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GoogleFitImportAppsFragment.class)
    abstract AndroidInjector.Factory<?> bindGoogleFitImportAppsFragmentInjectorFactory(TargetClassesModule_CGoogleFitImportAppsFragment$GoogleFitImportAppsFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(HomeFragmentNew.class)
    abstract AndroidInjector.Factory<?> bindHomeFragmentNewInjectorFactory(TargetClassesModule_CHomeFragmentNew$HomeFragmentNewSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetLivestreamsJob.class)
    abstract AndroidInjector.Factory<?> bindGetLivestreamsJobInjectorFactory(TargetClassesModule_CGetLivestreamsJob$GetLivestreamsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(FavoriteCategoryJob.class)
    abstract AndroidInjector.Factory<?> bindFavoriteCategoryJobInjectorFactory(TargetClassesModule_CFavoriteCategoryJob$FavoriteCategoryJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetShopProductsJob.class)
    abstract AndroidInjector.Factory<?> bindGetShopProductsJobInjectorFactory(TargetClassesModule_CGetShopProductsJob$GetShopProductsJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetNotificationCountJob.class)
    abstract AndroidInjector.Factory<?> bindGetNotificationCountJobInjectorFactory(TargetClassesModule_CGetNotificationCountJob$GetNotificationCountJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetHomePoisJob.class)
    abstract AndroidInjector.Factory<?> bindGetHomePoisJobInjectorFactory(TargetClassesModule_CGetHomePoisJob$GetHomePoisJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetProfilesFilteredJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfilesFilteredJobInjectorFactory(TargetClassesModule_CGetProfilesFilteredJob$GetProfilesFilteredJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetCarouselJob.class)
    abstract AndroidInjector.Factory<?> bindGetCarouselJobInjectorFactory(TargetClassesModule_CGetCarouselJob$GetCarouselJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetRoutineProfilesJob.class)
    abstract AndroidInjector.Factory<?> bindGetRoutineProfilesJobInjectorFactory(TargetClassesModule_CGetRoutineProfilesJob$GetRoutineProfilesJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetPhotoChallengeAndWodJob.class)
    abstract AndroidInjector.Factory<?> bindGetPhotoChallengeAndWodJobInjectorFactory(TargetClassesModule_CGetPhotoChallengeAndWodJob$GetPhotoChallengeAndWodJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetProfileWorkoutJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfileWorkoutJobInjectorFactory(TargetClassesModule_CGetProfileWorkoutJob$GetProfileWorkoutJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ReportJob.class)
    abstract AndroidInjector.Factory<?> bindReportJobInjectorFactory(TargetClassesModule_CReportJob$ReportJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CommentsList.class)
    abstract AndroidInjector.Factory<?> bindCommentsListInjectorFactory(TargetClassesModule_CCommentsList$CommentsListSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(StreamsAdapterLS.class)
    abstract AndroidInjector.Factory<?> bindStreamsAdapterLSInjectorFactory(TargetClassesModule_CStreamsAdapterLS$StreamsAdapterLSSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CommentsListAdapter.class)
    abstract AndroidInjector.Factory<?> bindCommentsListAdapterInjectorFactory(TargetClassesModule_CCommentsListAdapter$CommentsListAdapterSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(WOYMDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindWOYMDetailActivityInjectorFactory(TargetClassesModule_CWOYMDetailActivity$WOYMDetailActivitySubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetProfileStreamJob.class)
    abstract AndroidInjector.Factory<?> bindGetProfileStreamJobInjectorFactory(TargetClassesModule_CGetProfileStreamJob$GetProfileStreamJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GetAdDataJob.class)
    abstract AndroidInjector.Factory<?> bindGetAdDataJobInjectorFactory(TargetClassesModule_CGetAdDataJob$GetAdDataJobSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CommentsActivity.class)
    abstract AndroidInjector.Factory<?> bindCommentsActivityInjectorFactory(TargetClassesModule_CCommentsActivity$CommentsActivitySubcomponent.Factory factory);
}
