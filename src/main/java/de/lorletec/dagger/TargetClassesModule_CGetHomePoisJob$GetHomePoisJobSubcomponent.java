package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.poi.GetHomePoisJob;

/**
 * Subcomponent that performs member injection on a GetHomePoisJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetHomePoisJob$GetHomePoisJobSubcomponent extends AndroidInjector<GetHomePoisJob> {
    /**
     * Dagger accepts one creator per subcomponent, and this factory fills that role for the home
     * job.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetHomePoisJob> {}
}
