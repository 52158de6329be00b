/*
 * Connects the booking adapter to the shared edit screen, adds a booking update job when one is
 * built, and reloads profile.details after a refresh.
 */
package de.lorletec.ui.profile.edit.influencer;

import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.UpdateProfileJob;
import de.lorletec.ui.profile.edit.BasicEditFragment;

import java.util.ArrayList;

public class InfluencerBookingFragment extends BasicEditFragment {

    public InfluencerBookingFragment() {
    }

    @Override
    protected void createAdapter() {
        adapter = new InfluencerBookingAdapter(getContext(), component.configuration, prefs, profile);
    }

    @Override
    protected void collectJobs(ArrayList<LSJob> jobs) {
        LSJob job = UpdateProfileJob.forInfluencerBooking(session, profile, userId);
        // A null job from the factory is skipped rather than added.
        if (job != null)
            jobs.add(job);
    }

    @Override
    protected void refreshProfile() {
        super.refreshProfile();
        // Reload happens only if the refresh produced a profile.
        if( profile != null ) {
            profile.details.load();
        }
    }

}
