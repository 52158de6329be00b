package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.course.GetBookingsJob;

/**
 * Subcomponent that performs member injection on a GetBookingsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetBookingsJob$GetBookingsJobSubcomponent extends AndroidInjector<GetBookingsJob> {
    /**
     * Keep the factory's type argument equal to the subcomponent's, or create no longer returns a
     * compatible injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetBookingsJob> {}
}
