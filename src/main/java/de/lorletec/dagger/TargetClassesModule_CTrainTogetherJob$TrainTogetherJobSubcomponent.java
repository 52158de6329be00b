package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.TrainTogetherJob;

/**
 * Subcomponent that performs member injection on a TrainTogetherJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CTrainTogetherJob$TrainTogetherJobSubcomponent extends AndroidInjector<TrainTogetherJob> {
    /**
     * dagger.android uses this factory to create the injector for each TrainTogetherJob it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrainTogetherJob> {}
}
