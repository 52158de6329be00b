/*
 * Offers tag suggestions while the user types and turns chosen entries into tags. A Filter matches
 * the typed text against a suggestion list by prefix, and the matches appear in a ListPopupWindow
 * placed just under the cursor line. attach sets up a plain EditText whose committed or picked
 * entries become Material chips in a ChipGroup, kept in step with the tags list. bindRichText sets
 * up a rich text field where a query starts after an '@', and a picked suggestion is reported
 * through TagsRichTextCallback instead of becoming a chip. updateSuggestions feeds the filter's
 * data, and popup updates and list scrolls are posted to a main-looper Handler.
 */
package de.brisarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.brisarex.model.Tag;
import de.lorletec.api.model.AutoSuggestType;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Filter;
import de.lorletec.common.utils.ReflectionUtils;
import de.lorletec.common.utils.TextWatcherAdapter;
import de.lorletec.common.views.LinkTouchMovementMethod.TouchableSpan;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

import java.util.ArrayList;
import java.util.List;

public class TagsAutocompleteManager {

    /**
     * The rich text field from bindRichText; show anchors the popup on it.
     */
    private AppCompatEditText anchorView;
    /**
     * Read only while attach installs its listeners, so it must be set before attach to take
     * effect.
     */
    public boolean addOnEnter;
    /**
     * Read on every focus loss of the attached input.
     */
    public boolean addOnBlur;

    public interface TagsCallback {
        void onFilter(List<Tag> tags, String query);
        void onChipAdded(Chip chip);
    }

    public interface TagsRichTextCallback {
        void onTextChanged(CharSequence text);
        void onTagAdded(Tag tag);
    }

    /**
     * Delay in milliseconds before the scroller runs.
     */
    private final static int SCROLL_DELAY = 150;

    private Filter<List<Tag>> filter;
    private Context context;
    /**
     * Fixed popup height used once more than three suggestions match.
     */
    private int popupHeight;
    private TagsCallback callback;
    private LayoutInflater inflater;
    private Drawable profileIcon;
    private Drawable defaultIcon;
    private Drawable poiIcon;
    private ChipGroup chipGroup;
    private ColorStateList chipBackgroundColor;
    private String prefix;
    private Handler handler = new Handler(Looper.getMainLooper());
    private ListPopupWindow popup;
    private PopupWindow innerPopup;
    private TagsListAdapter adapter;
    /**
     * Tags shown as chips; this may be the caller's own list, which chip removal and addTag change
     * in place, and it stays null until addTag creates it.
     */
    private List<Tag> tags;
    private TextWatcher textWatcher;
    private EditText input;
    /**
     * Extra pixels added to the popup's vertical offset below the cursor line.
     */
    private int verticalAdjust;
    private Drawable endDrawable;
    /**
     * Width of the touch zone at the input's right edge that clears the text.
     */
    private int clearIconWidth;

    private RecyclerWrapper.Scroller scroller;
    /**
     * Scroll offset for rich text mode, set in bindRichText and used by show.
     */
    private int scrollOffset;

    /**
     * Makes the rich text watcher skip exactly one change after a suggestion click, then it resets
     * itself.
     */
    private boolean suppressNextChange;
    private TagsRichTextCallback richTextCallback;

    public TagsAutocompleteManager(Context context, String prefix, List<Tag> tags, int iconTint, int popupHeight, int verticalAdjust, ColorStateList chipBackgroundColor, TagsCallback callback) {
        this.tags = tags;
        this.context = context;
        this.prefix = prefix;
        this.popupHeight = popupHeight;
        this.callback = callback;
        this.verticalAdjust = verticalAdjust;
        this.chipBackgroundColor = chipBackgroundColor;

        adapter = new TagsListAdapter(context, iconTint);
        popup = new ListPopupWindow(context);

        // the inner PopupWindow of ListPopupWindow is private, so it is read via reflection
        innerPopup = (PopupWindow) ReflectionUtils.getFieldValue(ListPopupWindow.class, popup, "mPopup");

        popup.setAdapter(adapter);

        filter = new Filter<List<Tag>>(250) {
            // Suggestion source; onDataUpdated replaces it whenever updateSuggestions passes a
            // List.
            private List<Tag> allTags;

            @Override
            protected FilterResults<List<Tag>> performFiltering(CharSequence constraint) {
                // An empty query yields null, which publishResults ignores, so the popup stays as
                // it was.
                if (Empty.isEmptyText(constraint)) {
                    return null;
                }
                String text = constraint.toString();

                List<Tag> filteredTags = new ArrayList<>();
                if (!Empty.isEmptyList(allTags)) {
                    for (Tag tag : allTags) {
                        // The query is lowercased, and searchName is compared as is: "Ber" becomes
                        // "ber" and matches a searchName of "berlin", but not "Berlin" or
                        // "aberdeen".
                        if (tag.searchName != null && tag.searchName.startsWith(text.toLowerCase())) {
                            filteredTags.add(tag);
                        }
                    }
                }

                // The callback gets the matches and the query as typed on every non-empty query,
                // even when nothing matched.
                if (TagsAutocompleteManager.this.callback != null) {
                    TagsAutocompleteManager.this.callback.onFilter(filteredTags, text);
                }
                return new FilterResults<>(filteredTags);
            }

            private void updateDropdown(boolean dropdownNotEmpty, FilterResults<List<Tag>> results) {
                if (dropdownNotEmpty) {
                    // With 4 matches the popup gets the fixed popupHeight; with 3 or fewer it
                    // wraps its content.
                    if (results.values.size() > 3) {
                        popup.setHeight(TagsAutocompleteManager.this.popupHeight);
                    } else {
                        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // If the popup is already open, only the rows are refreshed; otherwise it is
                    // sized to the anchor and placed under the cursor line first.
                    if (popup.isShowing()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The anchor is set by show or by the input gaining focus; before either,
                        // nothing is shown.
                        EditText anchor = (EditText) popup.getAnchorView();
                        if (anchor == null) {
                            return;
                        }
                        popup.setContentWidth(anchor.getWidth());
                        final int offset = anchor.getSelectionStart();
                        final Layout layout = anchor.getLayout();

                        int line = layout.getLineForOffset(offset);
                        int baseline = layout.getLineBottom(line);
                        anchor.getLocationOnScreen(new int[2]);

                        // The offset moves the popup up by the anchor's height to the anchor's
                        // top, then down to the bottom of the cursor line. For example, height
                        // 200, line bottom 60, top padding 10 and adjust 0 give -130, so the popup
                        // opens 130 px above the anchor's bottom edge.
                        popup.setVerticalOffset(-anchor.getHeight() + baseline + anchor.getPaddingTop() + verticalAdjust);
                    }

                    if (innerPopup != null) {
                        // The offset below the cursor only fits a popup shown under the anchor, so
                        // it is reset to 0 when the popup sits above it.
                        if (innerPopup.isAboveAnchor()) {
                            popup.setVerticalOffset(0);
                        }

                        // The context must be an Activity here, and nothing is shown while it is
                        // finishing.
                        Activity activity = (Activity) context;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // Calling show on an open ListPopupWindow updates it, so a new height or
                        // offset is applied to it as well.
                        popup.show();
                    }
                } else {
                    dismissPopup();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults<List<Tag>> results) {
                if (results == null) {
                    return;
                }

                // The adapter gets the rows at once, while the popup is updated on the main looper
                // through the handler.
                adapter.setTags(results.values);

                final boolean dropdownNotEmpty = !Empty.isEmptyList(results.values);
                handler.post(()-> updateDropdown(dropdownNotEmpty, results));
            }

            @Override
            protected void onDataUpdated(Object result) {
                if (result instanceof List) {
                    // Data that is not a List leaves the previous suggestions in place.
                    this.allTags = (List<Tag>) result;
                }
            }
        };
    }

    /**
     * Icons are loaded on first use and then reused for every chip.
     */
    private Drawable getPoiIcon() {
        if (poiIcon == null) {
            poiIcon = AppCompatResources.getDrawable(context, R.drawable.b);
        }
        return poiIcon;
    }

    private Drawable getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = AppCompatResources.getDrawable(context, R.drawable.a);
        }
        return defaultIcon;
    }

    private Drawable getProfileIcon() {
        if (profileIcon == null) {
            profileIcon = AppCompatResources.getDrawable(context, R.drawable.c);
        }
        return profileIcon;
    }

    private LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    private boolean isWordBoundary(String text, int index) {
        return index < 0 || text.charAt(index) == ' ' || text.charAt(index) == '\n';
    }

    /**
     * Removing the last chip also hides the group; the tag is removed from tags by equals.
     */
    private void onChipClose(View v) {
        chipGroup.removeView(v);
        if (chipGroup.getChildCount() == 0) {
            chipGroup.setVisibility(View.GONE);
        }

        Tag tag = (Tag) v.getTag();
        if (tag != null && tags != null) {
            tags.remove(tag);
        }
    }

    /**
     * Rich text mode: the picked suggestion goes to richTextCallback and adds no chip.
     */
    private void onSuggestionClick(AdapterView<?> adapterView, View view, int position, long id) {
        dismissPopup();

        // the text change caused by the selected tag is ignored by the rich text watcher
        suppressNextChange = true;

        if (richTextCallback != null) {
            Tag item = (Tag) adapter.getItem(position);
            richTextCallback.onTagAdded(item);
        }
    }

    /**
     * Removes only the watcher installed by attach; the one added in bindRichText stays.
     */
    public void removeTextWatcher(EditText target) {
        if (textWatcher != null) {
            target.removeTextChangedListener(textWatcher);
        }
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Works only after attach has set input.
     */
    public boolean isInputFocused() {
        return input.hasFocus();
    }

    /**
     * For rich text mode after bindRichText: anchors the popup on that field, swaps in the rich
     * text click handler and schedules a scroll.
     */
    public void show() {
        popup.setAnchorView(anchorView);
        popup.setOnItemClickListener(this::onSuggestionClick);
        scheduleScroll(scrollOffset);
    }

    /**
     * New data only affects the next filtering run; rows already shown stay until then.
     */
    public void updateSuggestions(List<Tag> tags) {
        filter.updateData(tags);
    }

    public void setScroller(RecyclerWrapper.Scroller s) {
        this.scroller = s;
    }

    /**
     * The whole field text becomes one new tag and the field is cleared, which makes the watcher
     * hide the popup. false means nothing was added.
     */
    public boolean commitInput() {
        String text = input.getText().toString();

        if (Empty.isEmptyString(text)) {
            return false;
        }
        input.getText().clear();
        addTag(new Tag(text));
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(EditText editText, ChipGroup group, int scrollOffset, Drawable clearIcon, int ciWidth) {
        this.endDrawable = clearIcon;
        this.clearIconWidth = ciWidth;
        this.input = editText;

        this.chipGroup = group;
        this.chipGroup.setVisibility(View.VISIBLE);
        if (!Empty.isEmptyList(this.tags)) {
            // Existing chips are cleared only when there are tags to show; with none, the group
            // keeps its children.
            chipGroup.removeAllViews();
            for (Tag tag : this.tags) {
                addChip(tag);
            }
        }

        if (input.getOnFocusChangeListener() == null) {

            input.setOnFocusChangeListener(//
                    new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                // On focus, the popup anchors on this input with the chip-adding
                                // click handler, and a scroll is scheduled using the offset passed
                                // to attach.
                                popup.setAnchorView(input);
                                popup.setOnItemClickListener(this::onItemSelected);
                                scheduleScroll(scrollOffset);
                            } else if (addOnBlur) {
                                // Losing focus with addOnBlur set turns the typed text into a tag.
                                commitInput();
                            }
                        }

                        private void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            dismissPopup();

                            // Clearing first dismisses the search, and the clear icon is removed
                            // before the chosen tag is added.
                            input.getText().clear();
                            if (endDrawable != null) {
                                input.setCompoundDrawables(null, null, null, null);
                            }

                            Tag tag = (Tag) adapter.getItem(position);
                            addTag(tag);
                        }
                    }
            );

            if (addOnEnter) {
                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // && binds tighter than ||, so this matches DONE, NEXT, or a non-null
                        // Enter key-down event.
                        if (actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_NEXT
                                || event != null
                                && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                            // Returning false on empty input lets the default action for the key
                            // or IME run.
                            if (!commitInput()) {
                                return false;
                            }

                            // Only after a hardware Enter key is focus requested back 300 ms
                            // later.
                            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                v.postDelayed(new Runnable() {
                                    public void run() {
                                        v.requestFocus();
                                        v.requestFocusFromTouch();
                                    }
                                }, 300L);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }

            if (clearIconWidth > 0) {
                input.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only presses are examined; every other event keeps its normal handling.
                        if (event.getAction() != MotionEvent.ACTION_DOWN) {
                            return false;
                        }

                        // With width 600 and a zone width of 48, presses at x above 552 clear the
                        // text, but only when the field is focused and not empty; otherwise the
                        // touch passes on.
                        if (event.getX() > v.getWidth() - clearIconWidth) {
                            if (input.hasFocus() && input.getText().length() != 0) {
                                input.getText().clear();
                                input.setCompoundDrawables(null, null, null, null);
                                dismissPopup();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            textWatcher = new TextWatcherAdapter() {

                @Override
                public void afterTextChanged(Editable s) {
                    updateClearIcon();

                    // Fewer than two characters hides the popup: "a" does not search, "ab" does.
                    if (input.getText().length() < 2) {
                        dismissPopup();
                        return;
                    }

                    String text = input.getText().toString();
                    // The length check runs before the leading '@' is stripped, so "@a" searches
                    // "a" and "@an" searches "an".
                    if (text.startsWith("@")) {
                        text = text.substring(1);
                    }
                    filter.filter(text);
                }
            };
            input.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Removing the pending run first means repeated calls within 150 ms run the shared scroller
     * once, with the latest offset.
     */
    private void scheduleScroll(final int offset) {
        if (scroller == null) {
            return;
        }
        scroller.offset = offset;
        handler.removeCallbacks(scroller);
        handler.postDelayed(scroller, SCROLL_DELAY);
    }

    private void updateClearIcon() {
        if (endDrawable == null) {
            return;
        }
        if (Empty.isEmptyString(input.getText().toString())) {
            input.setCompoundDrawables(null, null, null, null);
        } else {
            // The relative variant puts the icon at the end side of the text.
            input.setCompoundDrawablesRelative(null, null, endDrawable, null);
        }
    }

    private void addChip(Tag tag) {
        // The chip is inflated without attaching it, so the callback can style it before it is
        // added at the end of the group.
        Chip chip = (Chip) getInflater().inflate(R.layout.e, chipGroup, false);
        chip.setTag(tag);
        if (prefix != null) {
            // With a prefix of "#", a tag named "berlin" shows as "#berlin".
            chip.setText(prefix + tag.name);
        } else {
            chip.setText(tag.name);
        }
        if (tag.type == AutoSuggestType.poi) {
            chip.setChipIcon(getPoiIcon());
        } else if (tag.type == AutoSuggestType.profile) {
            chip.setChipIcon(getProfileIcon());
        } else {
            chip.setChipIcon(getDefaultIcon());
        }
        chip.setChipBackgroundColor(chipBackgroundColor);
        if (callback != null) {
            callback.onChipAdded(chip);
        }
        // Closing a chip removes both the chip and its tag.
        chip.setOnCloseIconClickListener(v -> onChipClose(v));

        chipGroup.setVisibility(View.VISIBLE);
        chipGroup.addView(chip);
    }

    /**
     * Creates the list on first use; a tag already present by equals is ignored, so no second chip
     * appears.
     */
    private void addTag(Tag tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        } else if (tags.contains(tag)) {
            return;
        }
        tags.add(tag);
        addChip(tag);
    }

    public void bindRichText(AppCompatEditText edittext, CharSequence text, int scrollOffset, TagsRichTextCallback l) {
        this.anchorView = edittext;
        this.scrollOffset = scrollOffset;
        this.richTextCallback = l;

        if (!Empty.isEmptyText(text)) {
            // The watcher is added below, so the initial text triggers no search or callback and
            // the user's first edit is not suppressed.
            suppressNextChange = false;
            anchorView.setText(text);
        }

        anchorView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (suppressNextChange) {
                    suppressNextChange = false;
                    return;
                }

                if (richTextCallback != null) {
                    // The callback sees every change that is not skipped, including ones shorter
                    // than two characters.
                    richTextCallback.onTextChanged(s);
                }

                if (s.length() < 2) {
                    dismissPopup();
                    return;
                }

                // does the last '@' start a word that is not already a tag?
                String value = s.toString();

                int at = value.lastIndexOf('@');
                // The '@' must not be the last character and must follow the start of text, a
                // space or a newline. For "hello @ber" the query is "ber"; for "a@ber" nothing is
                // searched.
                if (at >= 0 && at < (value.length() - 1) && isWordBoundary(value, at - 1)) {
                    // A TouchableSpan at the '@' marks a word that is already a tag.
                    TouchableSpan[] touchables = s.getSpans(at, at, TouchableSpan.class);
                    if (Empty.isEmptyArray(touchables)) {
                        String query = value.substring(at + 1);
                        // The query runs to the end of the text, spaces included: "@ber lin"
                        // searches "ber lin". A single character or a trailing newline ends the
                        // search.
                        if (query.length() > 1 && query.charAt(query.length() - 1) != '\n') {
                            filter.filter(query);
                            return;
                        }
                    }
                }
                // Every check that fails ends here and hides the popup.
                dismissPopup();
            }
        });
    }
}
