/*
 * A horizontal comment bar built in code, holding an image preview, a text field, a pick-image
 * button and a send button. The host wires it up with init or setActivityResultReceiver and with
 * setOnSendClickListener. Picking only starts the system picker, because the picker's result is
 * not read here; images are attached through setImage or addImages. Sending hands the text and
 * image to the listener but leaves the input as it is, and reset empties it and closes the
 * keyboard.
 */
package de.lorletec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.Configuration;
import de.lorletec.core.model.Image;
import de.lorletec.utils.ImageUtils;

import java.util.List;

/**
 * The input of a comment: its text, an image picked for it (shown, a tap removes it), a button
 * that picks the image and one that sends.
 */
public class CommentAndImageEditText extends LinearLayout {

    /**
     * What the input reports.
     */
    public interface OnSend {
        /**
         * The input was closed without text.
         */
        void onCancel();

        /**
         * The text is trimmed and may be empty when an image is attached. The image is null when
         * only text is sent.
         */
        void onSend(String text, Image image);

        /**
         * After a send.
         */
        void onCompleted();
    }

    /**
     * Lets a listener implement only onSend; the other two callbacks do nothing.
     */
    public abstract static class OnSendAdapter implements OnSend {
        @Override
        public void onCancel() {
        }

        @Override
        public void onCompleted() {
        }
    }

    private final EditText text;
    private final ImageView preview;
    private final Button pick;
    private final Button send;
    /**
     * The attached image, or null. Both send and hideInput test it.
     */
    private Image image;
    private OnSend listener;
    private Activity activity;
    /**
     * Where the pick request goes. When set, it takes precedence over activity.
     */
    private Fragment resultReceiver;

    public CommentAndImageEditText(Context context) {
        this(context, null);
    }

    public CommentAndImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        preview = new ImageView(context);
        preview.setVisibility(GONE);
        preview.setOnClickListener(v -> setImage(null));
        addView(preview, new LayoutParams(dp(40), dp(40)));
        text = new EditText(context);
        text.setHint(R.string.comment);
        // A width of 0 with weight 1 makes the text field take whatever width the preview and
        // buttons leave.
        addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pick = new Button(context);
        pick.setText(R.string.add_photo);
        pick.setOnClickListener(v -> pickImage());
        addView(pick);
        send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(v -> send());
        addView(send);
    }

    private int dp(int dp) {
        return SystemUtils.dpToPx(getResources(), dp);
    }

    /**
     * @param header        the list's header container (not needed by this input)
     * @param activity      the screen that picks images
     * @param configuration the project's colors
     */
    public void init(View header, Activity activity, Fragment fragment, Configuration configuration) {
        // A null fragment keeps any receiver set earlier through setActivityResultReceiver instead
        // of clearing it.
        this.activity = activity;
        if (fragment != null) {
            resultReceiver = fragment;
        }
        // Without custom colors, the buttons keep their default text color.
        if (configuration != null && configuration.hasCustomColors()) {
            setAccentColor(configuration.accentColor);
        }
    }

    public void setAccentColor(int color) {
        send.setTextColor(color);
        pick.setTextColor(color);
    }

    /**
     * The fragment that gets the picked image (else the screen).
     */
    public void setActivityResultReceiver(Fragment fragment) {
        resultReceiver = fragment;
    }

    public void setOnSendClickListener(OnSend listener) {
        this.listener = listener;
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The result arrives in the receiver's onActivityResult under REQ_PICK_IMAGE, not in this
        // view. With neither a fragment nor an activity set, the tap does nothing.
        if (resultReceiver != null) {
            resultReceiver.startActivityForResult(intent, ImageUtils.REQ_PICK_IMAGE);
        } else if (activity != null) {
            activity.startActivityForResult(intent, ImageUtils.REQ_PICK_IMAGE);
        }
    }

    private void send() {
        String t = text.getText().toString().trim();
        // The text is trimmed, so text of spaces only with no image sends nothing.
        if (t.isEmpty() && image == null) {
            return;
        }
        if (listener != null) {
            listener.onSend(t, image);
            // onCompleted follows onSend at once. The text and image stay until the host calls
            // reset.
            listener.onCompleted();
        }
    }

    public void setText(String value) {
        text.setText(value);
        // Puts the cursor after the new text.
        text.setSelection(text.getText().length());
    }

    /**
     * Shows the image to send (none: null).
     */
    public void setImage(Image value) {
        image = value;
        preview.setVisibility(value == null ? GONE : VISIBLE);
        if (value != null) {
            // previewUrl is preferred, falling back to url.
            Glide.with(getContext()).load(value.previewUrl != null ? value.previewUrl : value.url).into(preview);
        }
    }

    /**
     * Takes the first of the picked images.
     */
    public void addImages(List<Image> images) {
        // Any further images are dropped, and an empty list keeps the current image.
        if (!Empty.isEmptyList(images)) {
            setImage(images.get(0));
        }
    }

    public void clearText() {
        text.setText("");
    }

    /**
     * Empties the input and closes the keyboard.
     */
    public void reset() {
        clearText();
        setImage(null);
        // Also clears whatever tag was set on this view.
        setTag(null);
        closeKeyboard();
    }

    public void showInput() {
        setVisibility(VISIBLE);
        // Focus comes first so that the keyboard opens for the text field.
        text.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard; closing an input without text and image counts as a cancel.
     */
    public void hideInput() {
        closeKeyboard();
        // Tests the untrimmed text, so a field holding only spaces is not a cancel here, although
        // send treats it as empty.
        if (listener != null && TextUtils.isEmpty(text.getText()) && image == null) {
            listener.onCancel();
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides whichever keyboard belongs to this view's window, with flags 0.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
