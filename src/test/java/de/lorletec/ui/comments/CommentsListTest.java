/*
 * Each test starts the backend with the shipped data and signs in as anna. It then builds a
 * CommentsList in a bare FragmentActivity whose layout holds a RecyclerView above a reply field.
 * The list loads page 1, and setup waits until the row for ben's legs post is bound. Tests act on
 * rows through their views or the popup menu. They then check the backend's store, through stored,
 * activitiesOn or a collection, as well as the adapter and the row views. After each test the list
 * is destroyed before the backend stops.
 */
package de.lorletec.ui.comments;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.activitiesOn;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.Configuration;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.view.CommentAndImageEditText;
import de.lorletec.utils.ShareHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The global stream in a CommentsList, as anna: it shows the data file's posts, and each action
 * on a row changes what the server holds and what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class CommentsListTest {

    private BackendServer backend;
    private FragmentActivity activity;
    private RecyclerView list;
    private CommentAndImageEditText input;
    private CommentsList comments;

    @Before
    public void showStream() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        signInAs(backend, "usr::anna", "pro::anna");
        // setup() takes the activity through create, start and resume. StreamItem.init gets its
        // resources before any row is built.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StreamItem.init(activity.getResources());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(activity);
        input = new CommentAndImageEditText(activity);
        root.addView(list);
        root.addView(input);
        activity.setContentView(root);
        // The owner id is the signed-in profile, pro::anna. The list gets the same activity's
        // Prefs, a new Gson and the activity's fragment manager.
        comments = new CommentsList.Builder(activity)
                .setRecyclerView(list)
                .setReplyView(input)
                .setOwnerId("pro::anna")
                .setConfiguration(new Configuration(activity, new Prefs(activity), new com.google.gson.Gson()))
                .setFragmentManager(activity.getSupportFragmentManager())
                .build();
        // loadPage returns before the rows are bound, so setup polls with waitFor until ben's legs
        // row exists.
        comments.loadPage(1);
        waitFor(() -> row("act::ben-legs") != null);
    }

    @After
    public void stop() {
        comments.destroy();
        stopBackend(backend);
    }

    /**
     * This returns null both when the adapter has no item with the id and when the item's row is
     * not laid out. A waitFor on row(id) != null therefore covers both cases.
     */
    private StreamsAdapter.PostHolder row(String id) {
        int position = comments.getAdapter().indexOf(id);
        return position < 0 ? null : (StreamsAdapter.PostHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The server's current record, or null once it is deleted, which the delete test relies on.
     */
    private JsonObject stored(String id) {
        return backend.store.get("activities", id);
    }

    /**
     * Opens the row's menu and picks the item.
     */
    private void menu(String id, int item) {
        // The popup shown by the row's menu view is taken as the latest one, and its listener is
        // called with the item found by id. The tests use 0 to delete, 1 to hide and 2 to report.
        row(id).menu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void streamShowsTheDataFilesPostsWithTheirCommentsAndALikeIsCounted() throws Exception {
        // the post's comment is loaded below it
        waitFor(() -> comments.getAdapter().indexOf("act::ben-run-comment") == comments.getAdapter().indexOf("act::anna-run") + 1);
        // Three posts and the one comment make four items.
        assertEquals(4, comments.getAdapter().getItemCount());
        assertEquals("Morning run done: 10 km along the river!", row("act::anna-run").text.getText().toString());
        assertEquals("ben", row("act::ben-spinning").name.getText().toString());
        assertEquals("1", row("act::anna-run").likes.getText().toString());

        // The like count goes from 1 to 2 on screen, and the server then holds two like activities
        // on the post.
        row("act::anna-run").like.performClick();
        waitFor(() -> "2".contentEquals(row("act::anna-run").likes.getText()));
        assertEquals(2, activitiesOn(backend, "act::anna-run", "like"));
    }

    @Test
    public void photoPickedForAPhotoMissionIsUploadedAndTakesPart() throws Exception {
        // The mission is built locally with images allowed. Confirming the dialog that opens
        // starts a picker for a result.
        Photomission mission = new Photomission();
        mission.setId("phm::squat");
        mission.is_image_allowed = true;
        StreamItem item = new StreamItem();
        item.mTarget = mission;
        comments.onPhotomissionUploadClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A three-byte temp file stands in the picked photo. Its file Uri comes back as RESULT_OK,
        // and the upload must end in one attend activity on the mission.
        File photo = File.createTempFile("squat", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> activitiesOn(backend, "phm::squat", "attend") == 1);
    }

    @Test
    public void commentIsSentAndShownBelowItsPost() throws Exception {
        // The comment button focuses the reply field. The field's child 1 takes the text, and
        // clicking child 3 sends it.
        row("act::ben-legs").comment.performClick();
        ((EditText) input.getChildAt(1)).setText("Strong!");
        input.getChildAt(3).performClick();
        // Four items become five once the new comment is shown.
        waitFor(() -> comments.getAdapter().getItemCount() == 5);
        assertEquals(1, activitiesOn(backend, "act::ben-legs", "comment"));
        // The new comment is read at the index right after its post, so its position is checked
        // along with its text.
        StreamItem comment = comments.getAdapter().getItem(comments.getAdapter().indexOf("act::ben-legs") + 1);
        assertEquals("Strong!", comment.comment);
    }

    @Test
    public void editOfACommentTheServerRefusesIsToastedAndNotShown() throws Exception {
        // The comment is put straight into the store and the list is reloaded. Its index must be
        // above 0 because it follows its post.
        backend.store.insert("activities", JsonParser.parseString("{\"_id\": \"act::anna-legs\", \"activity_type\": \"comment\","
                + " \"owner\": \"pro::anna\", \"target\": \"act::ben-legs\", \"body_str\": \"Strong!\"}").getAsJsonObject());
        comments.reload();
        waitFor(() -> comments.getAdapter().indexOf("act::anna-legs") > 0);
        View comment = list.findViewHolderForAdapterPosition(comments.getAdapter().indexOf("act::anna-legs")).itemView;
        // the comment is deleted meanwhile, e.g. on another phone
        backend.store.delete("activities", stored("act::anna-legs"));
        comment.findViewById(R.id.stream_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 5 starts the edit. The new text is sent against a record the server no longer
        // has.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(5));
        ((EditText) input.getChildAt(1)).setText("Stronger!");
        input.getChildAt(3).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The row still shows the name with the old body, so the refused edit changed nothing on
        // screen.
        assertEquals("anna Strong!", ((TextView) comment.findViewById(R.id.stream_text)).getText().toString());
    }

    @Test
    public void saveIsStoredAndToasted() throws Exception {
        // Saving adds anna to the post's saved_by array at the server and sets isSaved on the
        // adapter item.
        row("act::ben-spinning").save.performClick();
        waitFor(() -> "Post saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored("act::ben-spinning").getAsJsonArray("saved_by").contains(new JsonPrimitive("pro::anna")));
        assertTrue(comments.getAdapter().findItem("act::ben-spinning").isSaved);
    }

    @Test
    public void hiddenPostLeavesTheList() throws Exception {
        // Hiding drops the row from the adapter and adds anna to the post's hidden_by array.
        menu("act::ben-legs", 1);
        waitFor(() -> comments.getAdapter().indexOf("act::ben-legs") < 0);
        assertTrue(stored("act::ben-legs").getAsJsonArray("hidden_by").contains(new JsonPrimitive("pro::anna")));
    }

    @Test
    public void reportNeedsAReasonAndIsSentWithOne() throws Exception {
        // The report dialog's view is the reason field. Pressing OK with no reason sets an error
        // on the field, keeps the dialog open and sends nothing.
        menu("act::ben-spinning", 2);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText reason = (EditText) shadowOf(dialog).getView();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(reason.getError());
        assertTrue(dialog.isShowing());
        assertTrue(backend.store.collection("reports").isEmpty());

        reason.setText("Spam");
        // With a reason, the report is stored with it and a thank-you toast shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Thank you, the post was reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Spam", backend.store.collection("reports").get(0).get("reason").getAsString());
    }

    @Test
    public void confirmedDeleteRemovesTheOwnPost() throws Exception {
        // Menu item 0 asks for confirmation first. Only the positive button removes the post from
        // the adapter and from the store.
        menu("act::anna-run", 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments.getAdapter().indexOf("act::anna-run") < 0);
        assertNull(stored("act::anna-run"));
    }

    @Test
    public void shareOpensTheChooserAndItsResultIsCounted() throws Exception {
        // Share starts a chooser for a result with REQ_SHARE.
        row("act::ben-spinning").share.performClick();
        assertEquals(ShareHelper.REQ_SHARE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The chooser's result is given straight to comments.onActivityResult.
        comments.onActivityResult(ShareHelper.REQ_SHARE, Activity.RESULT_OK, null);
        // One share activity at the server then gives a shares count of 1, and the row's counts
        // text reads "0 comments 1 share".
        waitFor(() -> activitiesOn(backend, "act::ben-spinning", "share") == 1);
        waitFor(() -> comments.getAdapter().findItem("act::ben-spinning").sharesCount == 1);
        assertEquals("0 comments 1 share", row("act::ben-spinning").counts.getText().toString());
    }
}
