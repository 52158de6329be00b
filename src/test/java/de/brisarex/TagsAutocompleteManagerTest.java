/*
 * Builds TagsAutocompleteManager on plain fields in a bare activity, drives it by setting text,
 * then reads the suggestion popup that Robolectric reports as shown. The first test attaches the
 * manager to a field and chip group with the prefix #. The other two bind it for rich text, where
 * an @ word is matched against profile suggestions, and picks or text changes reach a
 * TagsRichTextCallback. Each test sets the suggestions before attaching or binding, and idles the
 * main looper before typing.
 */
package de.brisarex;

import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.brisarex.model.Tag;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.model.AutoSuggestType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Tag entry on a text field: typed letters offer the matching tags and a pick adds a chip (once);
 * an '@' word offers the matching members and a pick hands the member on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class TagsAutocompleteManagerTest {

    private AppCompatActivity activity;
    private LinearLayout root;

    private static Tag tag(String name, AutoSuggestType type) {
        Tag t = new Tag(name);
        t.type = type;
        return t;
    }

    /**
     * Only a popup that is showing counts, so waitFor waits until the suggestions are actually
     * displayed, not merely built.
     */
    private static ListPopupWindow shownPopup() {
        ListPopupWindow p = ShadowListPopupWindow.getLatestListPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    @Before
    public void setUp() {
        // A vertical layout becomes the content view, so the test fields sit in the activity's
        // window.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
    }

    @Test
    public void typedLettersOfferMatchingTagsAndAPickAddsAChip() throws Exception {
        EditText input = new EditText(activity);
        ChipGroup chips = new ChipGroup(activity);
        root.addView(input);
        root.addView(chips);
        List<Tag> tags = new ArrayList<>();
        // Prefix # and the list tags, which picked tags are added to.
        TagsAutocompleteManager manager = new TagsAutocompleteManager(activity, "#", tags, R.color.a, 400, 0,
                ColorStateList.valueOf(0xFFB2DFDB), null);
        manager.updateSuggestions(Arrays.asList(tag("running", AutoSuggestType.tag),
                tag("rowing", AutoSuggestType.tag), tag("Yoga", AutoSuggestType.tag)));
        manager.attach(input, chips, 0, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        input.requestFocus();

        // Matching ignores case: Ru finds running, while rowing and Yoga contain no ru, so the
        // popup holds one item.
        input.setText("Ru");
        waitFor(() -> shownPopup() != null);
        ListPopupWindow popup = shownPopup();
        assertEquals(1, popup.getListView().getAdapter().getCount());

        popup.performItemClick(0);
        // The pick adds one chip made of prefix and name, appends the tag to tags and clears the
        // field.
        assertEquals(1, chips.getChildCount());
        assertEquals("#running", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("running", tags.get(0).name);
        assertEquals("", input.getText().toString());

        // the same tag again adds no second chip
        input.setText("run");
        waitFor(() -> shownPopup() != null);
        shownPopup().performItemClick(0);
        // Both the chip count and the tags list stay at one.
        assertEquals(1, chips.getChildCount());
        assertEquals(1, tags.size());
    }

    @Test
    public void anAtWordOffersMatchingMembers() throws Exception {
        AppCompatEditText input = new AppCompatEditText(activity);
        root.addView(input);
        List<Tag> added = new ArrayList<>();
        // No prefix and no tag list, so here a pick reaches only the callback.
        TagsAutocompleteManager manager = new TagsAutocompleteManager(activity, null, null, R.color.a, 400, 0,
                null, null);
        manager.updateSuggestions(Arrays.asList(tag("anna", AutoSuggestType.profile),
                tag("ben", AutoSuggestType.profile), tag("andreas", AutoSuggestType.profile)));
        manager.bindRichText(input, null, 0, new TagsAutocompleteManager.TagsRichTextCallback() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public void onTagAdded(Tag tag) {
                added.add(tag);
            }
        });
        manager.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the word after @ is matched: an finds anna and andreas but not ben, in the order
        // given, so item 1 is andreas.
        input.setText("thanks @an");
        waitFor(() -> shownPopup() != null);
        ListPopupWindow popup = shownPopup();
        assertEquals(2, popup.getListView().getAdapter().getCount());
        Tag second = (Tag) popup.getListView().getAdapter().getItem(1);
        assertEquals("andreas", second.name);

        popup.performItemClick(1);
        // The callback gets the very suggestion object, not a copy of it.
        assertSame(second, added.get(0));
    }

    @Test
    public void firstEditAfterAnInitialTextIsHeardAndOffersMatchingMembers() throws Exception {
        AppCompatEditText input = new AppCompatEditText(activity);
        root.addView(input);
        List<String> changes = new ArrayList<>();
        TagsAutocompleteManager manager = new TagsAutocompleteManager(activity, null, null, R.color.a, 400, 0,
                null, null);
        manager.updateSuggestions(Arrays.asList(tag("anna", AutoSuggestType.profile), tag("ben", AutoSuggestType.profile)));
        // The initial text Great run is set when binding, and it yields no onTextChanged call.
        manager.bindRichText(input, "Great run", 0, new TagsAutocompleteManager.TagsRichTextCallback() {
            @Override
            public void onTextChanged(CharSequence text) {
                changes.add(text.toString());
            }

            @Override
            public void onTagAdded(Tag tag) {
            }
        });
        manager.show();
        shadowOf(Looper.getMainLooper()).idle();

        input.setText("Great run @be");
        waitFor(() -> shownPopup() != null);
        // Exactly one change is reported, the edit itself, and the @be word still brings up the
        // popup.
        assertEquals(Arrays.asList("Great run @be"), changes);
    }
}
