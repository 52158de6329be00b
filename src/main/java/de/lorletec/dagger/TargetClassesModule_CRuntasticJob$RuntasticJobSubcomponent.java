package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.integrations.RuntasticJob;

/**
 * Subcomponent that performs member injection on a RuntasticJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CRuntasticJob$RuntasticJobSubcomponent extends AndroidInjector<RuntasticJob> {
    /**
     * dagger.android uses this factory to create the injector for each RuntasticJob it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RuntasticJob> {}
}
