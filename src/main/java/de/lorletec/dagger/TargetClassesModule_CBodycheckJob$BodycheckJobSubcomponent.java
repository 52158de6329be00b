package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.BodycheckJob;

/**
 * Subcomponent that performs member injection on a BodycheckJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CBodycheckJob$BodycheckJobSubcomponent extends AndroidInjector<BodycheckJob> {
    /**
     * Dagger allows only one factory or builder per subcomponent, so a second creator here would
     * fail the build.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BodycheckJob> {}
}
