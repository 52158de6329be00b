/*
 * Links an emoji popup to one or more EditTexts and a toggle button. The constructor registers the
 * edit texts as focus sources and creates the popup. initPopup then wires the dismiss, keyboard,
 * emoji-click and backspace callbacks and the button. The editText field follows the most recently
 * focused edit text, falling back to the first one registered, and every inserted emoji and
 * backspace goes to it. The button icon switches to the keyboard icon when the popup opens and
 * back to the emoji icon on dismiss.
 */
package de.lorletec.common.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import de.lorletec.common.R;
import de.lorletec.common.emoji.helper.EmojiconGridView;
import de.lorletec.common.emoji.helper.EmojiconRecentsManager;
import de.lorletec.common.emoji.helper.EmojiconsPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiconActions implements View.OnFocusChangeListener {

    private EmojiconsPopup popup;
    private View.OnFocusChangeListener focusChangeListener;
    /**
     * Kept in registration order; index 0 is the fallback target until some field gains focus.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private EditText editText;
    private ImageView emojiButton;
    /**
     * Read only when the popup is built in the constructor and never changed in this class, so the
     * popup always receives false.
     */
    private boolean useSystemDefaults = false;
    private int keyboardIconRes = R.drawable.ic_keyboard;
    private int emojiIconRes = R.drawable.ic_emoji;

    private Context context;

    public EmojiconActions(Context context, View rootView, EditText editText, ImageView imageViewEmoji) {
        this.emojiButton = imageViewEmoji;
        this.context = context;
        addEditTexts(editText);
        // The popup must exist before initPopup, which attaches all its listeners and the button
        // handler.
        popup = new EmojiconsPopup(rootView, context, useSystemDefaults);
        initPopup();
    }

    private void setIcon(ImageView imageView, int iconRes) {
        imageView.setImageResource(iconRes);
    }

    private void setupButton() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText == null) {
                    editText = editTexts.get(0);
                }
                // The button toggles the popup: a second tap dismisses it, and the dismiss
                // listener restores the emoji icon.
                if (!popup.isShowing()) {

                    popup.updateLayout();

                    // If the soft keyboard is open, the popup shows at the bottom at once.
                    // Otherwise the target field is focused, the keyboard is requested and the
                    // popup is shown through showAtBottomPending.
                    if (popup.isKeyBoardOpen()) {
                        popup.showAtBottom();
                        setIcon(emojiButton, keyboardIconRes);
                    } else {
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        popup.showAtBottomPending();
                        setIcon(emojiButton, keyboardIconRes);
                    }
                } else {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Each field gets this object as its only focus listener, replacing any earlier one; other
     * code can still hear focus changes through setOnEditFocusChangeListener.
     */
    public void addEditTexts(EditText... editTexts) {
        Collections.addAll(this.editTexts, editTexts);
        for (EditText e : editTexts) {
            e.setOnFocusChangeListener(this);
        }
    }

    public void initPopup() {
        // The constructor always adds its one edit text first, so index 0 exists when called from
        // there.
        if (this.editText == null) this.editText = editTexts.get(0);
        EmojiconRecentsManager.getInstance(context).loadRecents();

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setIcon(emojiButton, emojiIconRes);
            }
        });

        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpened(int keyBoardHeight) {
            }

            @Override
            public void onKeyboardClosed() {
                // Closing the soft keyboard also closes the popup.
                if (popup.isShowing())
                    popup.dismiss();
            }
        });

        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (emojicon == null) {
                    return;
                }

                // A backward selection such as start 5 and end 2 is normalised to the range 2 to 5
                // and replaced by the emoji; a plain cursor gives start equal to end, so the emoji
                // is inserted there; a negative start means no selection, so the emoji is
                // appended.
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                if (start < 0) {
                    editText.append(emojicon.getEmoji());
                } else {
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
                }
            }
        });

        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // A key-down event with the delete key code is sent to the current field, so it
                // deletes the way a keyboard delete would; no matching key-up is sent.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                editText.dispatchKeyEvent(event);
            }
        });

        setupButton();
    }

    public void setOnEditFocusChangeListener(View.OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the target; losing focus keeps the previous field, so the
        // popup still types into the last focused edit text.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
        // Every focus change, gained or lost, is passed on to the outside listener.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

}
