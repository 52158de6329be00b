/*
 * Applies membership changes to one conversation. The constructor copies the lists of added and
 * removed profiles. loadData then invites each added profile and kicks each removed one through
 * the injected ConversationApi. It returns nothing.
 */
package de.lorletec.core.jobs.conversation;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.user.Profile;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChangeParticipantsConversationJob extends LSJob<Void> {

    @Inject
    ConversationApi api;

    private String conversationId;
    private ArrayList<Profile> addedProfiles;
    private ArrayList<Profile> removedProfiles;

    /**
     * @param added
     *            added users - <code>null</code> if no one was added
     * @param removed
     *            removed users - <code>null</code> if no one was removed
     */
    public ChangeParticipantsConversationJob(String conversationId, ArrayList<Profile> added, ArrayList<Profile> removed, String eventId) {
        super(eventId);
        // Result publishing is switched off because loadData has no value to deliver; it always
        // returns null.
        publishResult = false;
        this.conversationId = conversationId;
        if (!Empty.isEmpty(added)) {
            // Copying the list means later changes to the caller's list do not reach the job. A
            // null or empty list leaves the field null.
            addedProfiles = new ArrayList<Profile>(added);
        }
        if (!Empty.isEmpty(removed)) {
            removedProfiles = new ArrayList<Profile>(removed);
        }
    }

    @Override
    protected Void loadData() {

        // A null field means there is nothing to do for that side. All invites run before any
        // kick, with one API call per profile.
        if (!Empty.isEmpty(addedProfiles)) {
            for (Profile p : addedProfiles) {
                api.invite(conversationId, p.getId());
            }
        }

        if (!Empty.isEmpty(removedProfiles)) {
            for (Profile p : removedProfiles) {
                api.kick(conversationId, p.getId());
            }
        }

        return null;
    }

}
