/*
 * Dagger fills a RuntasticSettingsFragment's @Inject members from the parent component's bindings,
 * because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.edit.appSettings.RuntasticSettingsFragment;

/**
 * Subcomponent that performs member injection on a RuntasticSettingsFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CRuntasticSettingsFragment$RuntasticSettingsFragmentSubcomponent extends AndroidInjector<RuntasticSettingsFragment> {
    /**
     * create(fragment) returns an injector bound to that single fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RuntasticSettingsFragment> {}
}
