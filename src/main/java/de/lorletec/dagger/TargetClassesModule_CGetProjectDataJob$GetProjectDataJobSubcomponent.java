package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.project.GetProjectDataJob;

/**
 * Subcomponent that performs member injection on a GetProjectDataJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetProjectDataJob$GetProjectDataJobSubcomponent extends AndroidInjector<GetProjectDataJob> {
    /**
     * Dagger allows one factory or builder per subcomponent, and this interface is that single
     * creator.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetProjectDataJob> {}
}
