/*
 * Dagger fills a ProfilePagesFragmentProCourses's @Inject members from the parent component's
 * bindings, because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.pages.ProfilePagesFragmentProCourses;

/**
 * Subcomponent that performs member injection on a ProfilePagesFragmentProCourses instance.
 */
@Subcomponent
public interface TargetClassesModule_CProfilePagesFragmentProCourses$ProfilePagesFragmentProCoursesSubcomponent extends AndroidInjector<ProfilePagesFragmentProCourses> {
    /**
     * create(fragment) returns an injector bound to that single fragment instance, so each
     * fragment gets its own injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfilePagesFragmentProCourses> {}
}
