package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.gyms.courses.CoursesAdapter;

/**
 * Subcomponent that performs member injection on a CoursesAdapter instance.
 */
@Subcomponent
public interface TargetClassesModule_CCoursesAdapter$CoursesAdapterSubcomponent extends AndroidInjector<CoursesAdapter> {
    /**
     * Each adapter instance gets its own subcomponent from create, so scoped bindings are not
     * carried between adapters.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoursesAdapter> {}
}
