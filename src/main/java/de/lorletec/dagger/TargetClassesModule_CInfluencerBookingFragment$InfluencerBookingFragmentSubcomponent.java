/*
 * Dagger builds this subcomponent; lacking modules of its own, it supplies the members of an
 * existing InfluencerBookingFragment only from ancestor components' bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.profile.edit.influencer.InfluencerBookingFragment;

/**
 * Subcomponent that performs member injection on a InfluencerBookingFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CInfluencerBookingFragment$InfluencerBookingFragmentSubcomponent extends AndroidInjector<InfluencerBookingFragment> {
    /**
     * create receives the fragment and returns the subcomponent whose inject sets it up.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfluencerBookingFragment> {}
}
