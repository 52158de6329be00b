/*
 * Runs the home's jobs synchronously with the application context as anna, checking their results
 * against the shipped data. run executes a job, fails with the event's message on error, and
 * returns the event's data. Jobs whose execute returns null deliver their result as an event
 * instead, which the Jobs helper created after sign-in hands back by tag. @After stops the Jobs
 * helper before the backend.
 */
package de.lorletec.ui.home;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.login;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.BackendServer;

import de.lorletec.AppTestSupport.Jobs;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.AdResult;
import de.lorletec.api.modelnoproguard.ShopProduct;
import de.lorletec.api.modelnoproguard.WorkoutModel;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.jobs.GetShopProductsJob;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.GetNotificationCountJob;
import de.lorletec.core.jobs.advert.GetAdDataJob;
import de.lorletec.core.jobs.category.FavoriteCategoryJob;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.poi.GetHomePoisJob;
import de.lorletec.core.jobs.profile.GetPhotoChallengeAndWodJob;
import de.lorletec.core.jobs.profile.GetProfileWorkoutJob;
import de.lorletec.core.jobs.profile.GetProfilesFilteredJob;
import de.lorletec.core.jobs.routines.GetCarouselJob;
import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.courses.GetLivestreamsResult;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.user.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home's jobs, run as the app runs them, for anna (signed in) against the backend stand-in
 * with the shipped data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class HomeJobsTest {

    private BackendServer backend;
    private Context context;
    private Jobs jobs;

    @Before
    public void signIn() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        context = RuntimeEnvironment.getApplication();
        // The sign-in result is asserted, so a failed login stops the test here rather than in a
        // later job.
        assertTrue(login("anna", "fitness1"));
        jobs = new Jobs();
    }

    @After
    public void stop() {
        // The Jobs helper is stopped before the backend it talks to.
        jobs.stop();
        stopBackend(backend);
    }

    @SuppressWarnings("unchecked")
    private <T> T run(LSJob<T> job) {
        // The unchecked cast relies on each job's event carrying data of the job's own type T.
        BaseEventIdJobEvent<T> event = (BaseEventIdJobEvent<T>) job.execute(context);
        assertFalse(String.valueOf(event.message), event.hasError());
        return event.data;
    }

    @Test
    public void todaysLivestreamsAreTheComingShowsOfTheFavouriteCategories() throws Exception {
        LSJob<GetLivestreamsResult> job = GetLivestreamsJob.createParams("today").past(false)
                .imageSize(new ImageSize(0, 200)).favoritesOnly().from(new java.util.Date()).homeList(true)
                .include("parent", true).sort("livestream_date").limit(0).build();
        // This job returns no event from execute. Its result arrives as an event tagged "today".
        assertNull(job.execute(context));
        BaseEventIdJobEvent<?> event = jobs.event("today");
        List<Image> home = ((GetLivestreamsResult) event.data).homeList;
        assertEquals(2, home.size());
        Livestream first = (Livestream) home.get(0).source;
        assertEquals("lsv::yoga-1", first._id);
        // the show takes its parent's fields
        assertEquals("Morning Yoga", home.get(0).description);
        assertEquals("Start the day calm", first.desc);
        // Each home entry carries a non-empty owner id.
        assertFalse(home.get(0).ownerId.isEmpty());
    }

    @Test
    public void favouriteCategoriesAreAddedListedAndRemoved() {
        run(new FavoriteCategoryJob("cat::hiit", 0, null, "add"));
        List<Image> favorites = run(new FavoriteCategoryJob(null, 2, null, "list"));
        // After HIIT is added, the list shows HIIT before Yoga, which was already a favourite.
        assertEquals(Arrays.asList("HIIT", "Yoga"), Arrays.asList(favorites.get(0).description, favorites.get(1).description));
        run(new FavoriteCategoryJob("cat::hiit", 1, null, "delete"));
        run(new FavoriteCategoryJob("cat::yoga", 1, null, "delete"));
        // When no favourites remain, the list job returns null rather than an empty list.
        assertNull(run(new FavoriteCategoryJob(null, 2, null, "list")));
    }

    @Test
    public void shopProductsComeWithTheCountrysPrice() {
        List<ShopProduct> products = run(new GetShopProductsJob(new ImageSize(150, 0), "shop"));
        assertEquals(Arrays.asList("Club shirt", "Drinking bottle"), Arrays.asList(products.get(0).name, products.get(1).name));
        // The price is a float, so it is compared with a tolerance of 0.001.
        assertEquals(24.9f, products.get(0).price, 0.001f);
        assertEquals("EUR", products.get(0).currency);
    }

    @Test
    public void homePoisArePagedWithTheFavouritesFirst() {
        // Page 1 holds only the favourite POI, and page 2 holds the project's POIs. The key order
        // is asserted, so the map keeps the order the job filled it in.
        Map<String, Poi> favorites = run(GetHomePoisJob.createParams("pois").page(1).build());
        assertEquals(Arrays.asList("poi::studio-mitte"), new ArrayList<>(favorites.keySet()));
        Map<String, Poi> project = run(GetHomePoisJob.createParams("pois").page(2).build());
        assertEquals(Arrays.asList("poi::studio-mitte", "poi::studio-nord"), new ArrayList<>(project.keySet()));
        // Page 3 has no POIs, and the result is an empty map rather than null.
        assertTrue(run(GetHomePoisJob.createParams("pois").page(3).build()).isEmpty());
    }

    @Test
    public void trainTogetherPartnersAreTheOtherSeekingProfiles() {
        // in the project the home asks for
        List<Profile> partners = run(GetProfilesFilteredJob.createParams("p").trainTogether(Boolean.TRUE)
                .project("prj::<club-project-id>").page(1).build());
        assertEquals(1, partners.size());
        assertEquals("carla", partners.get(0).getUsername());
        // No seeking profile is in Hamburg, so that filter yields an empty list.
        assertTrue(run(GetProfilesFilteredJob.createParams("p").trainTogether(Boolean.TRUE).city("Hamburg").page(1).build())
                .isEmpty());
    }

    @Test
    public void routineRemindersAndCategoriesAreTheUsers() {
        List<RoutineCarousel> reminders = run(GetCarouselJob.createParams("r").page(1).limit(10).build());
        assertEquals("Mon 07:00", reminders.get(0).reminder);
        // With limit 1, page 1 holds Core and page 2 holds Mobility, so paging follows a fixed
        // order.
        List<RoutineProfile> routines = run(GetRoutineProfilesJob.createParams("c").page(1).limit(1).build());
        assertEquals(Arrays.asList("Core"), Arrays.asList(routines.get(0).title));
        assertEquals("Mobility", run(GetRoutineProfilesJob.createParams("c").page(2).limit(1).build()).get(0).title);
    }

    @Test
    public void photoChallengeAndWorkoutOfTheDayOnlyAsAskedFor() {
        // Both flags are true, so both the challenges and the workout of the day come back.
        GetPhotoChallengeAndWodJob.PhotoChallengeAndWodResult both = run(new GetPhotoChallengeAndWodJob(null, true, true, "w"));
        assertEquals("Best squat", both.challenges.get(0).description);
        assertEquals("pls::wod", both.wod.getId());
        // With the workout flag false, the result records that no workout was asked for and leaves
        // wod null.
        GetPhotoChallengeAndWodJob.PhotoChallengeAndWodResult challenges = run(new GetPhotoChallengeAndWodJob(null, true, false, "w"));
        assertFalse(challenges.wodRequested);
        assertNull(challenges.wod);
    }

    @Test
    public void workoutPlanShowsItsProgress() {
        WorkoutModel plan = run(new GetProfileWorkoutJob("plan"));
        assertEquals("Strength, 4 weeks", plan.title);
        assertEquals(4, plan.getProgress());
        // 12 is weeks times days for this plan.
        assertEquals(12, plan.weeks * plan.days);
    }

    @Test
    public void notificationCountIsTheUnreadOnes() {
        // Without a date both unread notifications count. The date in the second call narrows the
        // count to one.
        assertEquals(Integer.valueOf(2), run(new GetNotificationCountJob("pro::anna", null, "n")));
        assertEquals(Integer.valueOf(1), run(new GetNotificationCountJob("pro::anna", new java.util.Date(
                java.time.Instant.parse("2026-12-10T12:00:00Z").toEpochMilli()), "n")));
    }

    @Test
    public void adDataHasTheBannersAndThePopupOnlyOnce() {
        AdResult ads = run(new GetAdDataJob("ads"));
        assertEquals(1, ads.banners.size());
        assertEquals("media/logo.png", ads.popup.image);
        // The popup comes with the first call only, so a second call in the same session gets
        // none.
        assertNull(run(new GetAdDataJob("ads")).popup);
    }
}
