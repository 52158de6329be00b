/*
 * Dagger generates this subcomponent for an InfluencerAppearanceFragment constructed elsewhere;
 * because it declares no modules, every injected value must be bound in an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.edit.influencer.InfluencerAppearanceFragment;

/**
 * Subcomponent that performs member injection on a InfluencerAppearanceFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CInfluencerAppearanceFragment$InfluencerAppearanceFragmentSubcomponent extends AndroidInjector<InfluencerAppearanceFragment> {
    /**
     * create takes the fragment first and yields the subcomponent that injects its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfluencerAppearanceFragment> {}
}
