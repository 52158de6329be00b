package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.gyms.courses.CoursesFragment;

/**
 * Subcomponent that performs member injection on a CoursesFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CCoursesFragment$CoursesFragmentSubcomponent extends AndroidInjector<CoursesFragment> {
    /**
     * create binds the fragment into the graph, then the returned injector's inject call fills its
     * members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoursesFragment> {}
}
