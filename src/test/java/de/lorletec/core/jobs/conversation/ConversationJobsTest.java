package de.lorletec.core.jobs.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.chat.ConversationType;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.conversation.Conversation;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private JobManager jobManager;
    private final BlockingQueue<BaseEventIdJobEvent<?>> events = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        backend = BackendServer.start(0, new File("stubs/backend/data.json"));
        System.setProperty("api.url", backend.url());
        BaseLorleTecApp app = (BaseLorleTecApp) RuntimeEnvironment.getApplication();
        String token = backend.issueToken(backend.store.get("users", "usr::anna")).get("token").getAsString();
        Prefs.getSharedPreferences(app).edit().putString("AUTH_TOKEN", token)
                .putString("PROFILE_ID", "pro::anna").putBoolean("LOGGEDIN", true).commit();
        Field f = BaseLorleTecApp.class.getDeclaredField("jobManager");
        f.setAccessible(true);
        jobManager = (JobManager) f.get(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        backend.stop();
        System.clearProperty("api.url");
    }

    @Subscribe
    public void onEvent(BaseEventIdJobEvent<?> event) {
        events.add(event);
    }

    /**
     * Queues the job and returns the result of its event (the one for the given request id).
     */
    @SuppressWarnings("unchecked")
    private <T> T run(LSJob<T> job, String id) throws InterruptedException {
        jobManager.addJob(job);
        BaseEventIdJobEvent<?> e;
        do {
            e = events.poll(10, TimeUnit.SECONDS);
            assertTrue("no event for " + id, e != null);
        } while (!e.isFor(id));
        assertFalse(String.valueOf(e.message), e.hasError());
        return (T) e.data;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Conversation find(List<Conversation> list, String id) {
        for (Conversation c : list) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private List<Conversation> list() throws InterruptedException {
        return run(new GetConversationsJob(1, 10, "list"), "list");
    }

    @Test
    public void listShowsStoredConversationsNewestFirstWithLastMessageAndUnread() throws Exception {
        List<Conversation> list = list();
        List<String> ids = new ArrayList<>();
        for (Conversation c : list) {
            ids.add(c.getId());
        }
        assertEquals(Arrays.asList("cnv::live-anna", "cnv::live-ben", "cnv::runners", "cnv::anna-ben"), ids);
        Conversation runners = find(list, "cnv::runners");
        assertEquals("Meet at the studio entrance", runners.lastMessageText);
        assertEquals(1, runners.unreadCount);
        assertTrue(runners.muted);
        Conversation private1 = find(list, "cnv::anna-ben");
        assertEquals("Yes, see you at six!", private1.lastMessageText);
        assertEquals(0, private1.unreadCount);
    }

    @Test
    public void latestMessagesLeaveVideoCallsOutAndFilterByTypeAndMember() throws Exception {
        List<Conversation> all = run(new GetLatestMessageForEachConversationJob("latest"), "latest");
        assertEquals(2, all.size());
        List<Conversation> groups = run(
                new GetLatestMessageForEachConversationJob("groups", ConversationType.GROUP, "", "pro::ben"), "groups");
        assertEquals(1, groups.size());
        assertEquals("Meet at the studio entrance", groups.get(0).getLastMessageObj().getBody());
    }

    @Test
    public void leftConversationIsGoneFromTheNextList() throws Exception {
        assertEquals("cnv::anna-ben", run(new LeaveConversationJob("cnv::anna-ben", false, "leave"), "leave"));
        assertNull(find(list(), "cnv::anna-ben"));
        assertFalse(backend.store.get("conversations", "cnv::anna-ben").getAsJsonArray("members")
                .contains(new JsonPrimitive("pro::anna")));
    }

    @Test
    public void invitedAndKickedMembersShowInTheNextList() throws Exception {
        ArrayList<Profile> added = new ArrayList<>(Arrays.asList(new Profile("pro::dana")));
        ArrayList<Profile> removed = new ArrayList<>(Arrays.asList(new Profile("pro::ben")));
        jobManager.addJob(new ChangeParticipantsConversationJob("cnv::runners", added, removed, "members"));
        JsonArray members = backend.store.get("conversations", "cnv::runners").getAsJsonArray("members");
        await(() -> !members.contains(new JsonPrimitive("pro::ben")));

        List<String> names = new ArrayList<>();
        for (Profile p : find(list(), "cnv::runners").getMemberProfiles()) {
            names.add(p.getUsername());
        }
        assertEquals(Arrays.asList("anna", "dana"), names);
    }

    @Test
    public void invitationToAnotherOwnersVideoCallIsShownAndToOnesOwnIsNot() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        PingedConversationJob own = new PingedConversationJob("cnv::live-anna");
        jobManager.addJob(own);
        await(() -> !own.publishResult);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        jobManager.addJob(new PingedConversationJob("cnv::live-ben"));
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Join live: HIIT live", ShadowToast.getTextOfLatestToast());
    }
}
