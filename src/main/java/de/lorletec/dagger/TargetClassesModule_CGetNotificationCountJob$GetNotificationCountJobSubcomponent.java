/*
 * Dagger generates this subcomponent; with no modules declared, every member it injects into
 * GetNotificationCountJob is bound by an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.GetNotificationCountJob;

/**
 * Subcomponent that performs member injection on a GetNotificationCountJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetNotificationCountJob$GetNotificationCountJobSubcomponent extends AndroidInjector<GetNotificationCountJob> {
    /**
     * Passing the job to create returns the subcomponent; inject is then called on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetNotificationCountJob> {}
}
