package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.GetActivityByIdJob;

/**
 * Subcomponent that performs member injection on a GetActivityByIdJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetActivityByIdJob$GetActivityByIdJobSubcomponent extends AndroidInjector<GetActivityByIdJob> {
    /**
     * Dagger requires a subcomponent factory to return the subcomponent; AndroidInjector.Factory's
     * create satisfies that here.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetActivityByIdJob> {}
}
