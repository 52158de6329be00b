/*
 * Dagger fills a VisionResultDialogFragment's @Inject members from the parent component's
 * bindings, because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.common.checkin.VisionResultDialogFragment;

/**
 * Subcomponent that performs member injection on a VisionResultDialogFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CVisionResultDialogFragment$VisionResultDialogFragmentSubcomponent extends AndroidInjector<VisionResultDialogFragment> {
    /**
     * create(dialog) returns an injector bound to that one dialog instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VisionResultDialogFragment> {}
}
