package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.ProfileActivity;

/**
 * Subcomponent that performs member injection on a ProfileActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CProfileActivity$ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    /**
     * dagger.android uses this factory to create the injector for each ProfileActivity it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
}
