/*
 * Builds a list of PatchModel changes in one of two factory methods, serialises it with Gson into
 * a JSON body and sends it with ProfileApi.update under the session's token. A non-null profile
 * from the server is handed to authService and then returned as the result. A null one is returned
 * as is and skips that step.
 */
package de.lorletec.core.jobs.profile;

import com.google.gson.Gson;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileEvent;
import de.lorletec.core.model.PatchModel;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.ProfileDetails;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Changes fields of the user's profile on the server (a PATCH of the changed fields) and keeps
 * the changed profile the server returns. Posts {@link OnUpdateProfileEvent}.
 */
public class UpdateProfileJob extends LSJob<Profile> {

    @Inject
    ProfileApi profileApi;
    @Inject
    Gson gson;

    private final String profileId;
    /** The user's session; its token is read when the job runs (it may have been refreshed). */
    private final Prefs session;
    /**
     * The changes keep the order in which the factories add them and are sent as one body.
     */
    private final List<PatchModel> changes;

    UpdateProfileJob(String profileId, Prefs session, List<PatchModel> changes, String eventId) {
        super(eventId);
        this.profileId = profileId;
        this.session = session;
        this.changes = changes;
    }

    /**
     * Saves the influencer's appearance details of the profile (null: no profile).
     */
    public static UpdateProfileJob forInfluencerAppearance(Prefs session, UserProfile profile, String eventId) {
        // Callers must handle a null return, since no job is made for a missing or empty profile.
        if (profile == null || profile.isEmpty()) {
            return null;
        }
        // All ten appearance fields are sent whatever their values, so one request writes all of
        // them at once.
        ProfileDetails d = profile.details;
        List<PatchModel> changes = new ArrayList<>();
        changes.add(PatchModel.change("details/eye_color", d.eye_color));
        // A height of 0 or below goes out as null: 0 is sent as null, and 180 is sent as 180.
        changes.add(PatchModel.change("details/height", d.height > 0 ? d.height : null));
        changes.add(PatchModel.change("details/hair_color", d.hair_color));
        changes.add(PatchModel.change("details/body_measurements", d.body_measurements));
        changes.add(PatchModel.change("details/clothing_size", d.clothing_size));
        changes.add(PatchModel.change("details/shoe_size", d.shoe_size));
        changes.add(PatchModel.change("details/sports", d.sports));
        changes.add(PatchModel.change("details/language", d.language));
        changes.add(PatchModel.change("details/tattoos", d.tattoos));
        changes.add(PatchModel.change("details/piercings", d.piercings));
        return new UpdateProfileJob(profile.id, session, changes, eventId);
    }

    /**
     * Saves the influencer's booking contact of the profile (null: no profile).
     */
    public static UpdateProfileJob forInfluencerBooking(Prefs session, UserProfile profile, String eventId) {
        if (profile == null || profile.isEmpty()) {
            return null;
        }
        List<PatchModel> changes = new ArrayList<>();
        // Only these two booking fields are sent; all other details are left out of the request.
        changes.add(PatchModel.change("details/booking_phone", profile.details.booking_phone));
        changes.add(PatchModel.change("details/booking_contact_person", profile.details.booking_contact_person));
        return new UpdateProfileJob(profile.id, session, changes, eventId);
    }

    @Override
    protected BaseEventIdJobEvent<Profile> newEventInstance() {
        return new OnUpdateProfileEvent(eventId);
    }

    @Override
    protected Profile loadData() {
        // ApiUtils.toJsonBody turns the change list into the JSON body with the injected Gson, and
        // the result is the data field of the response.
        Profile changed = profileApi.update(profileId, ApiUtils.toJsonBody(gson, changes), session.getAuthToken()).data;
        if (changed != null) {
            // The flags false and true are passed as they stand, and only a non-null profile
            // reaches authService.
            authService.updateProfile(changed, false, true);
        }
        return changed;
    }
}
