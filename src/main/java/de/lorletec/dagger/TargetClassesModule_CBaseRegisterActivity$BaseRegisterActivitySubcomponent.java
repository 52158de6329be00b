package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.auth.BaseRegisterActivity;

/**
 * Subcomponent that performs member injection on a BaseRegisterActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CBaseRegisterActivity$BaseRegisterActivitySubcomponent extends AndroidInjector<BaseRegisterActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseRegisterActivity> {}
}
