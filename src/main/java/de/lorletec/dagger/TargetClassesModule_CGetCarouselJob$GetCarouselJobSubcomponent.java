package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.routines.GetCarouselJob;

/**
 * Subcomponent that performs member injection on a GetCarouselJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetCarouselJob$GetCarouselJobSubcomponent extends AndroidInjector<GetCarouselJob> {
    /**
     * create accepts exactly one carousel job; nothing else can be bound through this factory as
     * declared.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetCarouselJob> {}
}
