package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.service.UploadService.UploadJob;

/**
 * Subcomponent that performs member injection on a UploadJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CUploadJob$UploadJobSubcomponent extends AndroidInjector<UploadJob> {
    /**
     * dagger.android uses this factory to create the injector for each UploadJob injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadJob> {}
}
