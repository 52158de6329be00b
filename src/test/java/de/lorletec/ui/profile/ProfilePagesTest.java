/*
 * Checks the profile screen against a backend that is started from the shipped data and signed in
 * before each test, then stopped after it. Each test opens ProfileActivity on one page mode
 * through the "EXTRA_MODE" extra and polls with waitFor until that page's list has loaded. It then
 * reads texts out of rows that were measured and laid out by hand, because RecyclerView only
 * creates view holders for rows it has laid out. The editor tests open BasicEditProfileActivity,
 * change rows, save, and read back what the backend's store now holds in the profile's details.
 */
package de.lorletec.ui.profile;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.activitiesOn;
import static de.lorletec.AppTestSupport.login;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.core.jobs.profile.BodycheckJob;
import de.lorletec.ui.comments.StreamsAdapter;
import de.lorletec.ui.profile.edit.BasicEditProfileActivity;
import de.lorletec.ui.profile.pages.ProfilePageType;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBase;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBodyScanIq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The signed-in user's profile pages with the data file: the body checks with their detail rows,
 * the body scan values, the info page before and after an influencer edit, and the posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class ProfilePagesTest {

    /**
     * Set up by signIn and read by the editor tests, which look in its store to see what a save
     * wrote.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        login("anna", "fitness1");
    }

    @After
    public void stop() {
        // Pairs with signIn, so every test starts a backend of its own and stops it.
        stopBackend(backend);
    }

    private static ProfileActivity open(ProfilePageType mode) {
        // The page mode goes in as the enum constant's name string, and setup() takes the activity
        // through create, start and resume. The pager and its pages therefore exist on return, but
        // their lists may still be loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("EXTRA_MODE", mode.name());
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    /** The profile editor in the mode, its list laid out. */
    private static BasicEditProfileActivity openEditor(int mode) {
        // Unlike ProfileActivity, the editor takes its mode as an int constant under the same
        // extra key.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BasicEditProfileActivity.class).putExtra("EXTRA_MODE", mode);
        BasicEditProfileActivity editor = Robolectric.buildActivity(BasicEditProfileActivity.class, edit).setup().get();
        // Idling runs the posted work, so the adapter is filled before the list is laid out below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = editor.findViewById(R.id.list);
        // The measure is exactly 1080 wide and at most 1920 high, and the layout creates the row
        // holders that the tests fetch by position. A row below 1920 px would get no holder.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1080, 1920);
        return editor;
    }

    /** The list of the page (laid out), e.g. page 3: the body check. */
    private static RecyclerView list(ProfileActivity activity, int page) {
        // The page index follows the tests: 0 is the feed, 1 the info page, 2 the appearance page,
        // 3 the body check and 4 the body scan. The height limit of 20000 lets every row be laid
        // out. Each call measures and lays out again, so calling this after a click or a back
        // press picks up the changed adapter.
        RecyclerView rv = activity.pages.get(page).getView().findViewById(R.id.profile_page_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws NullPointerException if the position has no laid-out holder or its row has no
        // view with the id.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bodyCheckPageShowsTheChecksAndTheirDetailRows() throws Exception {
        ProfileActivity activity = open(ProfilePageType.MODE_BODYCHECK);
        // Opening in MODE_BODYCHECK puts the pager on item 3, the page that list(activity, 3)
        // reads.
        assertEquals(3, activity.pager.getCurrentItem());
        // Polls until four rows are there. The checks below use row 0 for the score, row 1 for the
        // masses and row 3 for the history strip.
        waitFor(() -> list(activity, 3).getAdapter().getItemCount() == 4);
        RecyclerView rv = list(activity, 3);
        // the newest check: score, masses (its visceral fat level 2 is "good") and its date
        assertEquals("78.0", text(rv, 0, R.id.hs_progress_val));
        assertEquals("67.9 kg", text(rv, 1, R.id.weight_value));
        assertEquals("good", text(rv, 1, R.id.visceral_fat_value));
        assertEquals("24", text(rv, 1, R.id.bmi_value));
        assertEquals("01.04.2024", ((TextView) activity.pages.get(3).getView().findViewById(R.id.date)).getText().toString());
        // The strip in row 3 holds one entry per check, two for the shipped data.
        assertEquals(2, ((RecyclerView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.history)).getAdapter().getItemCount());

        // the history lists both checks; back returns to the details
        activity.pages.get(3).getView().findViewById(R.id.see_history).performClick();
        // After see_history the same list holds one row per check. Row 1 is the older check, with
        // its own date and score.
        rv = list(activity, 3);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("10.01.2024", text(rv, 1, R.id.date));
        assertEquals("71.0", text(rv, 1, R.id.hs));
        // Back on this page restores the four detail rows; the test goes on to check the list
        // rather than the activity.
        activity.onBackPressed();
        assertEquals(4, list(activity, 3).getAdapter().getItemCount());
    }

    @Test
    public void reloadedBodyChecksShowInTheHistoryStrip() throws Exception {
        ProfileActivity activity = open(ProfilePageType.MODE_BODYCHECK);
        waitFor(() -> list(activity, 3).getAdapter().getItemCount() == 4);
        // a reload's result: a third check came in
        BodycheckJob.OnBodycheckJobEvent event = new BodycheckJob.OnBodycheckJobEvent("pro::anna");
        // Three empty Bodycheck objects are enough here, because only the strip's entry count is
        // checked.
        event.data = new ArrayList<>(Arrays.asList(new Bodycheck(), new Bodycheck(), new Bodycheck()));
        ((ProfilePagesFragmentBase) activity.pages.get(3)).setLoadedEvent(event);
        RecyclerView rv = list(activity, 3);
        // The strip grows from 2 to 3 entries, so it follows the latest event handed to the page
        // and not only the first load.
        assertEquals(3, ((RecyclerView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.history)).getAdapter().getItemCount());
    }

    @Test
    public void bodyChecksLoadedBeforeThePageIsShownAreShown() throws Exception {
        // The activity only serves as a host. The body check page below is built on its own and
        // gets its event before it has a view.
        ProfileActivity activity = open(ProfilePageType.MODE_INFO);
        ProfilePagesFragmentBodyScanIq page = new ProfilePagesFragmentBodyScanIq();
        page.setArguments(ProfilePagesFragmentBase.createArguments(ProfilePageType.MODE_BODYCHECK, "pro::anna", true, "pro::anna"));
        Bodycheck check = new Bodycheck();
        check.weight = 70;
        BodycheckJob.OnBodycheckJobEvent event = new BodycheckJob.OnBodycheckJobEvent("pro::anna");
        event.data = new ArrayList<>(Collections.singletonList(check));
        page.setLoadedEvent(event);
        // Adding the page to the pager's container and idling creates its view. Four rows then
        // show for the single check given before, the same row count as with two checks.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.profile_pager, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) page.getView().findViewById(R.id.profile_page_list)).getAdapter().getItemCount());
    }

    @Test
    public void bodyScanPageShowsTheScanValues() throws Exception {
        ProfileActivity activity = open(ProfilePageType.MODE_BODYSCAN);
        // Both the row count and row 0's text are awaited, so the assertions below run only after
        // the values are filled in.
        waitFor(() -> list(activity, 4).getAdapter().getItemCount() == 8
                && "67.8 kg".equals(text(list(activity, 4), 0, R.id.value)));
        RecyclerView rv = list(activity, 4);
        assertEquals("71.5 cm", text(rv, 4, R.id.value));
        activity.pages.get(4).getView().findViewById(R.id.see_history).performClick();
        // In history mode the scan page lists one row; back brings the eight value rows again.
        assertEquals(1, list(activity, 4).getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(8, list(activity, 4).getAdapter().getItemCount());
    }

    @Test
    public void infoPageShowsTheFieldsAndAnInfluencerEditSavesThem() throws Exception {
        ProfileActivity activity = open(ProfilePageType.MODE_INFO);
        waitFor(() -> list(activity, 1).getAdapter().getItemCount() == 1);
        // The info page holds all its fields in a single row. rows() puts each text view's text on
        // a line of its own, so "label\nvalue" matches a label directly followed by its value.
        View info = list(activity, 1).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(rows(info).contains("Booking phone\n+49 30 1234567"));
        assertTrue(rows(info).contains("Instagram followers\n5400"));
        // Switching to the appearance page (index 2) needs a wait of its own, as its list loads
        // separately.
        activity.findViewById(R.id.page_appearance).performClick();
        waitFor(() -> rows(list(activity, 2).findViewHolderForAdapterPosition(0).itemView).contains("Eye colour\nGreen"));

        // The editor is opened directly, not from the info page. Row 0 of the booking mode is the
        // phone field, going by the stored key checked below.
        BasicEditProfileActivity editor = openEditor(BasicEditProfileActivity.MODE_INFLUENCER_BOOKING);
        RecyclerView lines = editor.findViewById(R.id.list);
        ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.value)).setText("+49 30 7654321");
        editor.findViewById(R.id.save).performClick();
        // The store is read only after the editor is finishing, so the save has gone through by
        // the time of the check.
        waitFor(editor::isFinishing);
        assertEquals("+49 30 7654321", backend.store.get("profiles", "pro::anna").getAsJsonObject("details").get("booking_phone").getAsString());

        activity.findViewById(R.id.page_info).performClick();
        // This check has no wait, so the info page must already show the saved phone when the tab
        // click returns.
        assertTrue(rows(list(activity, 1).findViewHolderForAdapterPosition(0).itemView).contains("Booking phone\n+49 30 7654321"));
    }

    @Test
    public void appearanceEditSavesAPickedValueAndANumber() throws Exception {
        BasicEditProfileActivity editor = openEditor(BasicEditProfileActivity.MODE_INFLUENCER_APPEARANCE);
        RecyclerView lines = editor.findViewById(R.id.list);
        // the eye colour is picked (blue), the height typed
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the picker is the value that the store check below expects.
        picker.getListView().performItemClick(null, 0, 0);
        ((TextView) lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.value)).setText("175");
        editor.findViewById(R.id.save).performClick();
        waitFor(editor::isFinishing);
        com.google.gson.JsonObject details = backend.store.get("profiles", "pro::anna").getAsJsonObject("details");
        assertEquals("blue", details.get("eye_color").getAsString());
        assertEquals(175, details.get("height").getAsInt());
        // The hair colour was not edited and keeps its stored value, so the save leaves fields it
        // did not touch as they were.
        assertEquals("brown", details.get("hair_color").getAsString());
    }

    @Test
    public void feedListsTheProfilesPostsWhichTakeCommentsAndShares() throws Exception {
        ProfileActivity activity = open(ProfilePageType.MODE_MY_FEED);
        waitFor(() -> rows(list(activity, 0)).contains("Morning run done: 10 km along the river!"));
        // The other text is not in this profile's feed, so the page lists only the profile's own
        // posts.
        assertTrue(!rows(list(activity, 0)).contains("Who joins the spinning class tonight?"));

        // The row is found through the adapter by the activity's id, not by a fixed position.
        int run = ((StreamsAdapter) list(activity, 0).getAdapter()).indexOf("act::anna-run");
        list(activity, 0).findViewHolderForAdapterPosition(run).itemView.findViewById(R.id.stream_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_page_reply).getVisibility());
        // the chooser is started from the activity; its result reaches the feed
        list(activity, 0).findViewHolderForAdapterPosition(run).itemView.findViewById(R.id.stream_share).performClick();
        // Share starts an activity for a result. Handing RESULT_OK back with that same intent
        // makes the feed report the share, which the test then awaits in the backend's activities.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> activitiesOn(backend, "act::anna-run", "share") > 0);
    }

    /** The texts of the view's text views, one a line. */
    private static String rows(View v) {
        // Walks the tree depth first. Every TextView, including subclasses such as buttons and
        // fields, adds its text and a newline. Views that are neither text views nor groups add
        // nothing.
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
