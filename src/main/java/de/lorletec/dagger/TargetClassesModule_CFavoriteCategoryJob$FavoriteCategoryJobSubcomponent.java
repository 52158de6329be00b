/*
 * Dagger implements this subcomponent; with no modules listed, each dependency of
 * FavoriteCategoryJob must be resolvable from an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.category.FavoriteCategoryJob;

/**
 * Subcomponent that performs member injection on a FavoriteCategoryJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CFavoriteCategoryJob$FavoriteCategoryJobSubcomponent extends AndroidInjector<FavoriteCategoryJob> {
    /**
     * Calling create with the job returns the subcomponent; its inject call then sets the members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoriteCategoryJob> {}
}
