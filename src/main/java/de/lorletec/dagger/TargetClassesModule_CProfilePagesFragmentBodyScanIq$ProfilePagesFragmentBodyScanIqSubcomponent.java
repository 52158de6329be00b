/*
 * Dagger fills a ProfilePagesFragmentBodyScanIq's @Inject members from the parent component's
 * bindings, because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.pages.ProfilePagesFragmentBodyScanIq;

/**
 * Subcomponent that performs member injection on a ProfilePagesFragmentBodyScanIq instance.
 */
@Subcomponent
public interface TargetClassesModule_CProfilePagesFragmentBodyScanIq$ProfilePagesFragmentBodyScanIqSubcomponent extends AndroidInjector<ProfilePagesFragmentBodyScanIq> {
    /**
     * create(fragment) returns an injector bound to that single fragment instance, so each
     * fragment gets its own injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfilePagesFragmentBodyScanIq> {}
}
