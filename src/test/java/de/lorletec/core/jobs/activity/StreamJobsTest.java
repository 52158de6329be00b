/*
 * Runs the activity-stream jobs and checks their effect in the backend's store and in what they
 * return. Each test signs in against a backend freshly loaded with the shipped data. `Jobs` queues
 * each job on the app's JobManager and waits for the event with the job's tag. Most tests either
 * count documents with `count`, or re-read the first stream page with `stream()` to see a change.
 * `sizes` sets the image and avatar sizes that the item-building jobs need.
 */
package de.lorletec.core.jobs.activity;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.lorletec.AppTestSupport.Jobs;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.profile.BlockUserJob;
import de.lorletec.core.jobs.profile.GetProfileStreamJob;
import de.lorletec.core.jobs.profile.stream.CreateStatusJob;
import de.lorletec.core.jobs.profile.stream.GetStreamCommentsJob;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.activity.ShowTargetObject;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.service.UploadService;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.woym.model.WOYM;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The activity stream's jobs, queued through the app's JobManager as anna against the backend
 * stand-in with the shipped data file: each changes what the server holds and answers with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class StreamJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private Jobs jobs;
    private final ImageSizes sizes = new ImageSizes();

    @Before
    public void signIn() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        signInAs(backend, "usr::anna", "pro::anna");
        jobs = new Jobs();
        sizes.imageWidth = new ImageSize(400, 225);
        sizes.avatarSize = 40;
    }

    @After
    public void stop() {
        // Jobs are stopped before the backend, so queued jobs stop before their server goes away.
        jobs.stop();
        stopBackend(backend);
    }

    @SuppressWarnings("unchecked")
    private List<String> stream() throws InterruptedException {
        List<UserActivity> page = (List<UserActivity>) jobs.run(GetActivitiesJob.params("page").setApiType(ActivityApiType.COMMENTS)
                .setSortValue("-created").setPage(1).setLimit(10).createJob(), "page");
        List<String> ids = new ArrayList<>();
        for (UserActivity a : page) {
            ids.add(a.getId());
        }
        return ids;
    }

    /**
     * Counts documents whose `field` equals `value`. A document without the field yields null,
     * which never equals `value`. A null `type` skips the `activity_type` filter, as in
     * `count("reports", "reason", "Spam", null)`.
     */
    private int count(String collection, String field, String value, String type) {
        int n = 0;
        for (JsonObject d : backend.store.collection(collection)) {
            if (value.equals(d.has(field) ? d.get(field).getAsString() : null)
                    && (type == null || type.equals(d.get("activity_type").getAsString()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void globalStreamPageHasThePostsNewestFirstWithCountsAndOwners() throws Exception {
        List<UserActivity> page = (List<UserActivity>) jobs.run(GetActivitiesJob.params("page").setApiType(ActivityApiType.COMMENTS)
                .setSortValue("-created").setQueryAndRefresh("owner,relations", true).setPage(1).setLimit(10)
                .createJob(), "page");
        // The shipped data holds exactly three posts for this page, and they come back in this
        // order.
        assertEquals(Arrays.asList("act::anna-run", "act::ben-spinning", "act::ben-legs"),
                Arrays.asList(page.get(0).getId(), page.get(1).getId(), page.get(2).getId()));
        assertEquals(3, page.size());
        // The shipped data already has one like and one comment on the newest post.
        assertEquals(1, page.get(0).getLikeCount());
        assertEquals(1, page.get(0).getCommentCount());
        assertEquals("ben", page.get(1).getOwner().getUsername());
    }

    @Test
    public void likeIsCountedOnceAndUnlikeRemovesIt() throws Exception {
        jobs.run(new CreateActivityJob(ObjectType.ACTIVITY, "act::anna-run", ActivityApiType.LIKE, "like"), "like");
        // That existing like plus this one makes 2 like activities on the post.
        assertEquals(2, count("activities", "target", "act::anna-run", "like"));
        // Queued with `addJob`, and its event read directly, because this duplicate like is
        // expected to fail rather than return data.
        jobs.jobManager.addJob(new CreateActivityJob(ObjectType.ACTIVITY, "act::anna-run", ActivityApiType.LIKE, "again"));
        assertTrue(jobs.event("again").hasError());
        jobs.run(new DeleteActivityJob(ObjectType.ACTIVITY, "act::anna-run", ActivityApiType.LIKE, "unlike"), "unlike");
        // Only the like stored with the shipped data is left.
        assertEquals(1, count("activities", "target", "act::anna-run", "like"));
    }

    @Test
    public void commentWithAnImageIsUploadedAndLoadedBelowItsPost() throws Exception {
        File png = folder.newFile("photo.png");
        // A small file with a .png name serves as the upload.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Image image = new Image();
        image.url = png.getAbsolutePath();
        // The upload goes through `UploadService`, not a job. Its result is read from the event
        // tagged "comment".
        UploadService.with("comment").id("act::anna-run").title("activity").image(image).description("Nice run")
                .start(RuntimeEnvironment.getApplication());
        UserActivity comment = (UserActivity) jobs.event("comment").data;
        assertEquals("Nice run", comment.getBody());
        // The stored photo URL points into the backend's `media/uploads/` path, not the local
        // file.
        assertTrue(comment.getMedia().getPhoto().url.startsWith(backend.url() + "media/uploads/"));

        HashMap<String, ArrayList<StreamItem>> comments = jobs.run(
                new GetStreamCommentsJob(new ArrayList<>(Arrays.asList("act::anna-run")), sizes.imageWidth, 40, "load"), "load");
        ArrayList<StreamItem> items = comments.get("act::anna-run");
        // The shipped comment and the new one come back oldest first.
        assertEquals(2, items.size());
        assertEquals("Well done!", items.get(0).comment);
        assertEquals("Nice run", items.get(1).comment);
    }

    @Test
    public void savedPostIsListedUntilItIsUnsaved() throws Exception {
        // The same job class saves, unsaves and lists saved posts, selected by its arguments.
        jobs.run(new SavedPostJob("act::ben-legs", 1, sizes, 1, 1, "save"), "save");
        List<StreamItem> saved = jobs.run(new SavedPostJob(null, 3, sizes, 1, 10, "list"), "list");
        assertEquals("act::ben-legs", saved.get(0).id);
        assertTrue(saved.get(0).isSaved);
        jobs.run(new SavedPostJob("act::ben-legs", 2, null, 1, 1, "unsave"), "unsave");
        // Once nothing is saved, the list job yields null rather than an empty list.
        assertNull(jobs.run(new SavedPostJob(null, 3, sizes, 1, 10, "list2"), "list2"));
    }

    @Test
    public void hiddenPostsAndBlockedUsersLeaveTheStream() throws Exception {
        jobs.run(new HidePostJob("act::ben-legs", "hide"), "hide");
        // Hiding removes one post only for this viewer.
        assertEquals(Arrays.asList("act::anna-run", "act::ben-spinning"), stream());
        jobs.run(new BlockUserJob("pro::ben", "block"), "block");
        // Blocking the other profile also removes that profile's remaining post.
        assertEquals(Arrays.asList("act::anna-run"), stream());
    }

    @Test
    public void reportIsStoredAndOneWithoutReasonIsRefused() throws Exception {
        jobs.run(new ReportJob("act::ben-spinning", 0, "Spam", "report"), "report");
        assertEquals(1, count("reports", "reason", "Spam", null));
        // A reason that is only whitespace is refused with an error event.
        jobs.jobManager.addJob(new ReportJob("act::ben-spinning", 0, " ", "empty"));
        assertTrue(jobs.event("empty").hasError());
    }

    @Test
    public void deletedPostGoesWithItsComments() throws Exception {
        DeleteActivityJob.DeleteActivityJobParams params = DeleteActivityJob.params("Delete_Global");
        // For this job, the activity id travels in the params' title.
        params.setTitle("act::anna-run");
        jobs.run(params.createJob(), "Delete_Global");
        assertNull(backend.store.get("activities", "act::anna-run"));
        // The comment on the deleted post is removed with it.
        assertNull(backend.store.get("activities", "act::ben-run-comment"));
    }

    @Test
    public void composedWorkoutIsPostedAndAnEditChangesItsText() throws Exception {
        ShowTargetObject global = new ShowTargetObject();
        global.global_stream = Boolean.TRUE;
        // A workout post with global visibility, built through `JobsFactory`. The duration of 900
        // comes back as the string "900".
        UserActivity workout = (UserActivity) jobs.run(JobsFactory.create(CreateActivityJob.class, "post").id("pro::anna").show_target(global)
                .activityApiType(ActivityApiType.WORKOUT).comment("Core").duration(900)
                .workoutIsWorkout(TrainingGoalEnum.workout).workoutLevel("starter").build(), "post");
        assertEquals("900", workout.getDuration());
        assertEquals("starter", workout.workout_data.level);
        // The new post heads the stream.
        assertEquals(workout.getId(), stream().get(0));

        // edited as the stream's post: its WOYM carries an image stub without a URL
        WOYM edit = StreamItem.fromList(Arrays.asList(workout), new PrettyTime(), false, sizes.imageWidth, 40,
                new ResourcesCache(RuntimeEnvironment.getApplication())).get(0).toWoym(0);
        edit.workoutDescription = "Core and legs";
        edit.startCreating(Robolectric.buildActivity(Activity.class).setup().get(), jobs.jobManager, EventBus.getDefault(), null);
        // The update runs asynchronously, so the stored `body_str` is polled until it shows the
        // edited text.
        waitFor(() -> "Core and legs".equals(backend.store.get("activities", workout.getId()).get("body_str").getAsString()));
    }

    @Test
    public void statusAndProfileStreamShowTheNewPost() throws Exception {
        UserActivity status = (UserActivity) jobs.run(JobsFactory.create(CreateStatusJob.class, "status").id("pro::anna").comment("Hello all").build(), "status");
        assertEquals(status.getId(), stream().get(0));
        List<StreamItem> mine = jobs.run(GetProfileStreamJob.createForProfile("pro::anna", false, sizes, 1, 10, "mine"), "mine");
        // The profile stream lists the new status first, ahead of the profile's shipped post.
        assertEquals(Arrays.asList("Hello all", "Morning run done: 10 km along the river!"),
                Arrays.asList(mine.get(0).comment, mine.get(1).comment));
    }
}
