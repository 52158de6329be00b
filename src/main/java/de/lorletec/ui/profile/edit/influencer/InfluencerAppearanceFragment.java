/*
 * Connects the appearance adapter to the shared edit screen, adds an appearance update job when
 * one is built, and reloads profile.details after a refresh.
 */
package de.lorletec.ui.profile.edit.influencer;

import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.UpdateProfileJob;
import de.lorletec.ui.profile.edit.BasicEditFragment;

import java.util.ArrayList;

public class InfluencerAppearanceFragment extends BasicEditFragment {

    public InfluencerAppearanceFragment() {
    }

    @Override
    protected void createAdapter() {
        adapter = new InfluencerAppearanceAdapter(getContext(), component.configuration, prefs, profile);
    }

    @Override
    protected void collectJobs(ArrayList<LSJob> jobs) {
        LSJob job = UpdateProfileJob.forInfluencerAppearance(session, profile, userId);
        // A null result from the factory adds nothing, so the list holds only real jobs.
        if (job != null)
            jobs.add(job);
    }

    @Override
    protected void refreshProfile() {
        super.refreshProfile();
        // details are reloaded only when the refresh left a profile in place.
        if( profile != null ) {
            profile.details.load();
        }
    }

}
