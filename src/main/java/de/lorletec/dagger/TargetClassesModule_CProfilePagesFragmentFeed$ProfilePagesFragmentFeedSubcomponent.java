/*
 * Dagger fills a ProfilePagesFragmentFeed's @Inject members from the parent component's bindings,
 * because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.pages.ProfilePagesFragmentFeed;

/**
 * Subcomponent that performs member injection on a ProfilePagesFragmentFeed instance.
 */
@Subcomponent
public interface TargetClassesModule_CProfilePagesFragmentFeed$ProfilePagesFragmentFeedSubcomponent extends AndroidInjector<ProfilePagesFragmentFeed> {
    /**
     * create(fragment) returns an injector bound to that one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfilePagesFragmentFeed> {}
}
