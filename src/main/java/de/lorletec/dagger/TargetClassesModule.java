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
import de.lorletec.ui.auth.BaseRegisterActivity;
import de.lorletec.ui.intro.IntroActivity;

/**
 * Binds, for each class the app injects through its AndroidInjector (activities, jobs, workers,
 * adapters, services), the factory of that class's subcomponent under the class.
 */
@Module(subcomponents = {
        TargetClassesModule_CMainActivity$MainActivitySubcomponent.class,
        TargetClassesModule_CIntroActivity$IntroActivitySubcomponent.class,
        TargetClassesModule_CBaseRegisterActivity$BaseRegisterActivitySubcomponent.class,
        TargetClassesModule_CGetProjectDataJob$GetProjectDataJobSubcomponent.class,
        TargetClassesModule_CMigrationsJob$MigrationsJobSubcomponent.class,
        TargetClassesModule_CBleBeaconsService$BleBeaconsServiceSubcomponent.class,
        TargetClassesModule_CCardioCoockpitActivity$CardioCoockpitActivitySubcomponent.class,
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
    @ClassKey(BaseRegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindBaseRegisterActivityInjectorFactory(TargetClassesModule_CBaseRegisterActivity$BaseRegisterActivitySubcomponent.Factory factory);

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
}
