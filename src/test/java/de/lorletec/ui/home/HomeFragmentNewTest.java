/*
 * Tests MainActivity's home for anna, signed in against a backend seeded with the shipped data:
 * the sections are filled and reloaded, taps open their screens, and timeline posts take comments,
 * shares and deletion. The helpers measure and lay out lists at a fixed 1080-pixel width, because
 * RecyclerView creates view holders only for laid-out positions. action finds a post's view
 * through the StreamsAdapter's index. Each test acts on views, waits for the asynchronous outcome
 * with waitFor, and then checks both the screen and the backend's store.
 */
package de.lorletec.ui.home;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.activitiesOn;
import static de.lorletec.AppTestSupport.login;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.common.views.TabLayoutAuto;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.comments.StreamsAdapter;
import de.lorletec.ui.gyms.GymDetailsActivity;
import de.lorletec.ui.livestreams.LivestreamDetailActivity;
import de.lorletec.ui.profile.TrainTogetherActivity;
import de.lorletec.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The home as the signed-in user sees it: each section filled from the data file (a section the
 * data leaves empty is hidden), reloaded by a pull, and taps opening their screens; the posts of
 * its timelines taking comments, shares and the own post's delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class HomeFragmentNewTest {

    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // The backend starts first and the sign-in follows, so every test begins as anna on a
        // backend of its own.
        backend = startBackend(SHIPPED_DATA);
        login("anna", "fitness1");
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    private static int count(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        // Returns 0 while the list has no adapter, so waitFor conditions can poll a section before
        // it is filled without a null dereference.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void tap(MainActivity main, int list, int position) {
        RecyclerView rv = main.findViewById(list);
        // The exact width and at-most-1920 height give the list a size. Without the layout pass,
        // findViewHolderForAdapterPosition returns null for every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The timeline page's list (0: the studio's, 1: the community's), laid out. */
    private static RecyclerView timeline(MainActivity main, int page) {
        // Takes the pager's child at the page index, which relies on the pager's children being in
        // page order.
        RecyclerView rv = (RecyclerView) ((ViewGroup) main.findViewById(R.id.timelines_pager)).getChildAt(page);
        // The 20000-pixel limit lets every post of the timeline get a view holder. The layout then
        // uses the measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The view of the post's action (e.g. R.id.stream_comment) in the timeline, null before it shows. */
    private static View action(RecyclerView timeline, String post, int id) {
        // indexOf is negative while the post is absent, so the method returns null both before a
        // post loads and after it is deleted.
        int position = ((StreamsAdapter) timeline.getAdapter()).indexOf(post);
        return position < 0 ? null : timeline.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void studioTimelineShowsACommentBelowItsPostAndOpensTheComposer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> action(timeline(main, 0), "act::carla-rowing", R.id.stream_comment) != null);
        action(timeline(main, 0), "act::carla-rowing", R.id.stream_comment).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.comment_view).getVisibility());
        // Child 1 is the text field and child 3 is the send button, in the composer's current
        // child order.
        ViewGroup input = main.findViewById(R.id.comment_new);
        ((EditText) input.getChildAt(1)).setText("See you there");
        input.getChildAt(3).performClick();
        StreamsAdapter posts = (StreamsAdapter) timeline(main, 0).getAdapter();
        // A new comment shows as the row directly after its post, so the test waits until that row
        // holds the sent text.
        waitFor(() -> posts.getItemCount() > posts.indexOf("act::carla-rowing") + 1
                && "See you there".equals(posts.getItem(posts.indexOf("act::carla-rowing") + 1).comment));
        // Exactly one comment was stored for the post, so the send did not repeat.
        assertEquals(1, activitiesOn(backend, "act::carla-rowing", "comment"));

        // the first row opens the composer over the home
        timeline(main, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the fragment transaction the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("home");
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("WOYM"));
    }

    @Test
    public void ownTimelinePostIsDeletedAndAFinishedShareIsStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayoutAuto) main.findViewById(R.id.timelines_tabs)).getTabAt(1).select();
        waitFor(() -> action(timeline(main, 1), "act::anna-run", R.id.stream_menu) != null);
        action(timeline(main, 1), "act::anna-run", R.id.stream_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Anna's own post offers two actions, with "Edit post" first.
        assertEquals(2, menu.getMenu().size());
        assertEquals("Edit post", menu.getMenu().getItem(0).getTitle().toString());
        // findItem looks up by item id, not by position. The item with id 0 leads to the delete
        // confirmation that follows.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> action(timeline(main, 1), "act::anna-run", R.id.stream_menu) == null);
        // The post is gone from the backend's store as well as from the list.
        assertNull(backend.store.get("activities", "act::anna-run"));

        // the chooser is started from the activity; its result reaches the timeline
        action(timeline(main, 1), "act::ben-spinning", R.id.stream_share).performClick();
        // Robolectric records the chooser instead of showing it. receiveResult returns RESULT_OK
        // with no data, as a finished share would.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        // The share is stored once and the post's counts line reflects it.
        waitFor(() -> activitiesOn(backend, "act::ben-spinning", "share") == 1
                && "0 comments 1 share".contentEquals(((TextView) action(timeline(main, 1), "act::ben-spinning", R.id.stream_counts)).getText()));
    }

    @Test
    public void sectionsAreFilledAndReloadedAndOpenTheirScreens() throws Exception {
        // The reminders are cleared before MainActivity is built, so the home's first load finds
        // none and keeps their section hidden.
        backend.store.collection("routine_reminders").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("home");
        // Waiting for refreshing to be false as well as for filled lists ensures the whole load
        // has finished before counting.
        waitFor(() -> !home.refreshing && count(main, R.id.today_livestream_list) > 0 && count(main, R.id.pois_list) > 0
                && count(main, R.id.partners_list) > 0);

        assertEquals("Hi anna", ((TextView) main.findViewById(R.id.username)).getText().toString());
        // the studio's check-ins, as the sign-in stored them
        assertEquals("3 / 10", ((TextView) main.findViewById(R.id.poi_checkins_values)).getText().toString());
        // the other profile seeking a training partner
        assertEquals(1, count(main, R.id.partners_list));
        assertEquals(2, count(main, R.id.news_list));
        assertEquals(2, count(main, R.id.shop_list));
        assertEquals(1, count(main, R.id.fav_livestream_list));
        assertEquals(2, count(main, R.id.today_livestream_list));
        assertEquals(2, count(main, R.id.routines_list));
        assertEquals(1, count(main, R.id.photochallenge_list));
        assertEquals(2, count(main, R.id.pois_list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shop_frame).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.challenge_wod_frame).getVisibility());
        // no reminders in the data: their section stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.routines_reminders_list).getVisibility());

        // a pull reloads the sections
        JsonObject news = new JsonObject();
        news.addProperty("title", "Sauna reopens");
        news.addProperty("date", "2026-12-13T08:00:00Z");
        backend.store.insert("news", news);
        home.reloadData();
        waitFor(() -> !home.refreshing && count(main, R.id.news_list) == 3);

        tap(main, R.id.pois_list, 0);
        Intent poi = shadowOf(main).getNextStartedActivity();
        assertEquals(GymDetailsActivity.class.getName(), poi.getComponent().getClassName());
        // The first POI row opens the studio's details by its id.
        assertEquals("poi::studio-mitte", poi.getStringExtra("EXTRA_POI_ID"));

        tap(main, R.id.today_livestream_list, 0);
        Intent livestream = shadowOf(main).getNextStartedActivity();
        assertEquals(LivestreamDetailActivity.class.getName(), livestream.getComponent().getClassName());
        assertEquals("lsv::yoga-1", livestream.getStringExtra("EXTRA_ID"));

        tap(main, R.id.shop_list, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page is served by the backend, so the URL starts with the backend's address.
        assertTrue(shop.getStringExtra("url").startsWith(backend.url() + "web/shop"));

        tap(main, R.id.partners_list, 0);
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainTogetherActivity.class.getName(), partner.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the 0 that the first partner row
        // sends.
        assertEquals(0, partner.getIntExtra("EXTRA_DATA", -1));
    }
}
