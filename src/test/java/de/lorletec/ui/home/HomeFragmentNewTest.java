package de.lorletec.ui.home;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.login;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.ui.MainActivity;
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

/**
 * The home as the signed-in user sees it: each section filled from the data file (a section the
 * data leaves empty is hidden), reloaded by a pull, and taps opening their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class HomeFragmentNewTest {

    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        login("anna", "fitness1");
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    private static int count(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void tap(MainActivity main, int list, int position) {
        RecyclerView rv = main.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void sectionsAreFilledAndReloadedAndOpenTheirScreens() throws Exception {
        backend.store.collection("routine_reminders").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("home");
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
        assertEquals("poi::studio-mitte", poi.getStringExtra("EXTRA_POI_ID"));

        tap(main, R.id.today_livestream_list, 0);
        Intent livestream = shadowOf(main).getNextStartedActivity();
        assertEquals(LivestreamDetailActivity.class.getName(), livestream.getComponent().getClassName());
        assertEquals("lsv::yoga-1", livestream.getStringExtra("EXTRA_ID"));

        tap(main, R.id.shop_list, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url").startsWith(backend.url() + "web/shop"));

        tap(main, R.id.partners_list, 0);
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainTogetherActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals(0, partner.getIntExtra("EXTRA_DATA", -1));
    }
}
