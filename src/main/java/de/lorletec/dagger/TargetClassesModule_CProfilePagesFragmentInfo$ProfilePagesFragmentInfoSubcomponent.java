/*
 * Dagger fills a ProfilePagesFragmentInfo's @Inject members from the parent component's bindings,
 * because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.pages.ProfilePagesFragmentInfo;

/**
 * Subcomponent that performs member injection on a ProfilePagesFragmentInfo instance.
 */
@Subcomponent
public interface TargetClassesModule_CProfilePagesFragmentInfo$ProfilePagesFragmentInfoSubcomponent extends AndroidInjector<ProfilePagesFragmentInfo> {
    /**
     * create(fragment) returns an injector bound to that one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfilePagesFragmentInfo> {}
}
