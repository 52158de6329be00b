package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.course.GetCoursesListJob;

/**
 * Subcomponent that performs member injection on a GetCoursesListJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetCoursesListJob$GetCoursesListJobSubcomponent extends AndroidInjector<GetCoursesListJob> {
    /**
     * The nested factory must keep its annotation; without it Dagger finds no way to create this
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetCoursesListJob> {}
}
