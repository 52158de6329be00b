/*
 * Builds a popup with a strip of recent emoji, a grid of the 80 code points U+1F600 to U+1F64F and
 * a backspace key. The popup is sized to the soft keyboard's last measured height. That height
 * comes from the root view's window insets: a bottom inset above 100 dp counts as an open
 * keyboard, updates the height and fires the open/close listener once for each change.
 * showAtBottomPending waits for such an inset before showing, and dismiss cancels a waiting show.
 * Each tapped emoji is pushed to EmojiconRecentsManager before the caller's listener gets it.
 */
package de.lorletec.common.emoji.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.lorletec.common.emoji.Emojicon;
import de.lorletec.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard: a popup at the bottom of the screen, in the place (and of the height) of the
 * soft keyboard, with the recent emoji, all emoji and a backspace key. It follows the keyboard
 * through the window insets of the root view: shown "pending", it opens once the keyboard is up.
 */
public class EmojiconsPopup extends PopupWindow {

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpened(int keyBoardHeight);

        void onKeyboardClosed();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /** The emoticons block of Unicode. */
    private static final int FIRST_EMOJI = 0x1F600;
    /**
     * Inclusive: 0x1F64F - 0x1F600 + 1 = 80 emoji.
     */
    private static final int LAST_EMOJI = 0x1F64F;

    private final View rootView;
    private final Context context;
    /**
     * Bottom insets up to this size are not taken as a keyboard.
     */
    private final int minKeyboardHeight;
    /**
     * 250 dp until the first keyboard inset arrives; after that, the last inset above the
     * threshold.
     */
    private int keyBoardHeight;
    private boolean keyboardOpen;
    /**
     * Set when a show is requested while the keyboard is closed; cleared when the popup is shown
     * or dismissed.
     */
    private boolean pendingOpen;
    /**
     * Kept so that updateLayout can refresh it.
     */
    private EmojiconGridView recentsGrid;

    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    private EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    /**
     * @param useSystemDefaults the emoji are drawn with the system's font either way
     */
    public EmojiconsPopup(View rootView, Context context, boolean useSystemDefaults) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        minKeyboardHeight = dp(100);
        keyBoardHeight = dp(250);
        // Must run before updateLayout, which reads recentsGrid.
        setContentView(createView());
        setBackgroundDrawable(new ColorDrawable(0xFFF5F5F5));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        updateLayout();
        listenToKeyboard();
    }

    private int dp(int value) {
        return SystemUtils.dpToPx(context, value);
    }

    private View createView() {
        // The recents grid is not refreshed here; it shows the new order after the next
        // updateLayout.
        EmojiconGridView.OnEmojiconClickedListener clicked = emojicon -> {
            EmojiconRecentsManager.getInstance(context).push(emojicon);
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        };
        List<Emojicon> all = new ArrayList<>();
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            all.add(Emojicon.fromCodePoint(codePoint));
        }

        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // Built on the manager's live list, so it shows whatever loadRecents and push put there
        // once its adapter is notified.
        recentsGrid = new EmojiconGridView(context, EmojiconRecentsManager.getInstance(context).getRecents(), clicked);
        view.addView(recentsGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // Height 0 with weight 1 gives the full grid all the space left between the recents strip
        // and the backspace key.
        view.addView(new EmojiconGridView(context, all, clicked), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        backspace.setGravity(Gravity.CENTER);
        backspace.setOnClickListener(v -> {
            if (onEmojiconBackspaceClickedListener != null) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(64), dp(44));
        lp.gravity = Gravity.END;
        view.addView(backspace, lp);
        return view;
    }

    /**
     * The keyboard counts as open while the bottom inset of the root view is high enough for one.
     */
    private void listenToKeyboard() {
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            // For example, at density 3 the threshold is 300 px. A 144 px navigation bar inset is
            // ignored, while an 800 px inset sets the popup height to 800.
            int bottom = insets.getSystemWindowInsetBottom();
            if (bottom > minKeyboardHeight) {
                keyBoardHeight = bottom;
                updateLayout();
                // True only on the change from closed to open, because insets arrive repeatedly
                // while the keyboard stays up.
                boolean opened = !keyboardOpen;
                keyboardOpen = true;
                if (opened && onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardOpened(bottom);
                }
                if (pendingOpen) {
                    pendingOpen = false;
                    showAtBottom();
                }
            } else if (keyboardOpen) {
                keyboardOpen = false;
                if (onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardClosed();
                }
            }
            // Passes the insets on to the view's own handling, so the root view still applies
            // them.
            return v.onApplyWindowInsets(insets);
        });
    }

    /**
     * Takes the keyboard's height and the recent emoji as they are now.
     */
    public void updateLayout() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(keyBoardHeight);
        ((BaseAdapter) recentsGrid.getAdapter()).notifyDataSetChanged();
        // The recents strip is hidden while it has no emoji.
        recentsGrid.setVisibility(recentsGrid.getAdapter().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    public void showAtBottom() {
        // Shown in rootView's window, at the bottom edge with no offset.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the popup now when the keyboard is open, else as soon as it opens.
     */
    public void showAtBottomPending() {
        if (isKeyBoardOpen()) {
            showAtBottom();
        } else {
            pendingOpen = true;
        }
    }

    @Override
    public void dismiss() {
        // Without this, a later keyboard opening would show the popup again after the user
        // dismissed it.
        pendingOpen = false;
        super.dismiss();
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.onSoftKeyboardOpenCloseListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        this.onEmojiconBackspaceClickedListener = listener;
    }
}
