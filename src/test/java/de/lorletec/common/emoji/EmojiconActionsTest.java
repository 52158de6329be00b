/*
 * Builds a plain activity with two text fields and an image button, and wires them up with
 * `EmojiconActions`. A bottom window inset stands for the keyboard coming up, which should make
 * the popup show at that height. Emoji taps and backspace taps in the popup edit only the focused
 * field, and a second button click closes the popup.
 */
package de.lorletec.common.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.LorleTecAppForTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The emoji button: it asks for the keyboard and opens the emoji popup once the keyboard is up; a
 * picked emoji lands in the focused field and the popup's backspace takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class EmojiconActionsTest {

    @Test
    public void theButtonOpensThePopupWhosePicksLandInTheFocusedField() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText first = new EditText(activity);
        EditText second = new EditText(activity);
        ImageView button = new ImageView(activity);
        root.addView(first);
        root.addView(second);
        root.addView(button);
        activity.setContentView(root);
        // Idling lets the content view attach before `EmojiconActions` is built around it.
        shadowOf(Looper.getMainLooper()).idle();
        // The first field is given at construction and the second through `addEditTexts`, so both
        // ways of registering a field are covered.
        EmojiconActions actions = new EmojiconActions(activity, root, first, button);
        actions.addEditTexts(second);
        second.setText("Hi ");
        second.requestFocus();
        // The cursor sits at the end of the three characters "Hi ", so the emoji is appended.
        second.setSelection(3);

        button.performClick();
        // A bottom inset of 800 pixels is how the keyboard appearing is simulated. The popup is
        // then expected to open at that same height.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 0, 0, 800)).build());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(800, popup.getHeight());

        ViewGroup content = (ViewGroup) popup.getContentView();
        // In this popup layout, child 1 is the grid of all emojis and child 2 is the backspace
        // view.
        GridView all = (GridView) content.getChildAt(1);
        all.performItemClick(null, 0, 0);
        // The first grid item inserts a two-char surrogate pair at the cursor of the focused
        // field. The unfocused field stays empty.
        assertEquals("Hi \uD83D\uDE00", second.getText().toString());
        assertEquals("", first.getText().toString());

        content.getChildAt(2).performClick();
        // Backspace removes both chars of the pair at once, leaving the original three characters.
        assertEquals("Hi ", second.getText().toString());

        button.performClick();
        // A second click on the button closes the popup it opened.
        assertFalse(popup.isShowing());
    }
}
