/*
 * Runs the conversation jobs for the signed-in profile against a backend freshly loaded from the
 * shipped data. Results are checked both in what the jobs return and in the backend's store.
 * `Jobs` queues each job on the app's JobManager and waits for its tagged event, and `list()`
 * re-reads the first page after a change. The ping test also needs a set-up `MainActivity`,
 * because the invitation it shows is a toast.
 */
package de.lorletec.core.jobs.conversation;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import de.lorletec.AppTestSupport.Jobs;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.user.Profile;
import de.lorletec.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The conversation jobs, queued through the app's JobManager as anna, against the backend
 * stand-in with the shipped data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class ConversationJobsTest {

    private BackendServer backend;
    private Jobs jobs;

    @Before
    public void signIn() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        signInAs(backend, "usr::anna", "pro::anna");
        jobs = new Jobs();
    }

    @After
    public void stop() {
        jobs.stop();
        stopBackend(backend);
    }

    /**
     * Linear search by id. It returns null when the id is absent, which is how the tests assert
     * that a conversation is gone.
     */
    private Conversation find(List<Conversation> list, String id) {
        for (Conversation c : list) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private List<Conversation> list() throws InterruptedException {
        // First page of up to 10 conversations, enough for the four in the shipped data.
        return jobs.run(new GetConversationsJob(1, 10, "list"), "list");
    }

    @Test
    public void listShowsStoredConversationsNewestFirstWithLastMessageAndUnread() throws Exception {
        List<Conversation> list = list();
        List<String> ids = new ArrayList<>();
        for (Conversation c : list) {
            ids.add(c.getId());
        }
        // Newest first, with the two `cnv::live-*` conversations ahead of the group and the
        // private chat.
        assertEquals(Arrays.asList("cnv::live-anna", "cnv::live-ben", "cnv::runners", "cnv::anna-ben"), ids);
        Conversation runners = find(list, "cnv::runners");
        assertEquals("Meet at the studio entrance", runners.lastMessageText);
        assertEquals(1, runners.unreadCount);
        // Unread count and muted state are per member, and here they are those of the signed-in
        // profile.
        assertTrue(runners.muted);
        Conversation private1 = find(list, "cnv::anna-ben");
        assertEquals("Yes, see you at six!", private1.lastMessageText);
        assertEquals(0, private1.unreadCount);
    }

    @Test
    public void latestMessagesLeaveVideoCallsOutAndFilterByTypeAndMember() throws Exception {
        List<Conversation> all = jobs.run(new GetLatestMessageForEachConversationJob("latest"), "latest");
        // Of the four listed conversations, only two come back here.
        assertEquals(2, all.size());
        List<Conversation> groups = jobs.run(
                new GetLatestMessageForEachConversationJob("groups", ConversationType.GROUP, "", "pro::ben"), "groups");
        assertEquals(1, groups.size());
        assertEquals("Meet at the studio entrance", groups.get(0).getLastMessageObj().getBody());
    }

    @Test
    public void leftConversationIsGoneFromTheNextList() throws Exception {
        // The job answers with the id of the conversation that was left.
        assertEquals("cnv::anna-ben", jobs.run(new LeaveConversationJob("cnv::anna-ben", false, "leave"), "leave"));
        assertNull(find(list(), "cnv::anna-ben"));
        // Besides leaving the list, the profile is removed from the conversation's stored member
        // array.
        assertFalse(backend.store.get("conversations", "cnv::anna-ben").getAsJsonArray("members")
                .contains(new JsonPrimitive("pro::anna")));
    }

    @Test
    public void invitedAndKickedMembersShowInTheNextList() throws Exception {
        ArrayList<Profile> added = new ArrayList<>(Arrays.asList(new Profile("pro::dana")));
        ArrayList<Profile> removed = new ArrayList<>(Arrays.asList(new Profile("pro::ben")));
        // Adds one profile and removes another in a single job. The store is then polled, because
        // the job runs asynchronously.
        jobs.jobManager.addJob(new ChangeParticipantsConversationJob("cnv::runners", added, removed, "members"));
        JsonArray members = backend.store.get("conversations", "cnv::runners").getAsJsonArray("members");
        waitFor(() -> !members.contains(new JsonPrimitive("pro::ben")));

        List<String> names = new ArrayList<>();
        for (Profile p : find(list(), "cnv::runners").getMemberProfiles()) {
            names.add(p.getUsername());
        }
        // After the change, the list reports the remaining and the new member, in this order.
        assertEquals(Arrays.asList("anna", "dana"), names);
    }

    @Test
    public void invitationToAnotherOwnersVideoCallIsShownAndToOnesOwnIsNot() throws Exception {
        // A `MainActivity` is created and set up before any ping is queued.
        Robolectric.buildActivity(MainActivity.class).setup();

        PingedConversationJob own = new PingedConversationJob("cnv::live-anna");
        jobs.jobManager.addJob(own);
        // Waits until this job's `publishResult` is false, which marks the ping to the viewer's
        // own call.
        waitFor(() -> !own.publishResult);
        // Idling the looper first makes sure that any toast this job posted would already be
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        jobs.jobManager.addJob(new PingedConversationJob("cnv::live-ben"));
        // A ping to a call owned by another profile shows exactly one toast with the call's title.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Join live: HIIT live", ShadowToast.getTextOfLatestToast());
    }
}
