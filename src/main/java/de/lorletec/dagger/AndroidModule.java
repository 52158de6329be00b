package de.lorletec.dagger;

import dagger.Module;
import dagger.android.AndroidInjectionModule;

/**
 * The Android injection of the graph: the map of injector factories (filled by
 * TargetClassesModule) that the Application's DispatchingAndroidInjector dispatches through.
 */
@Module(includes = {AndroidInjectionModule.class, TargetClassesModule.class})
public abstract class AndroidModule {
}
