/*
 * Attaches the fragment's five view fields to views found by id under the given root and routes
 * button clicks to onButtonClick. The constructor throws if any view is missing or has the wrong
 * type, and the quoted field description appears in that error. unbind reverses every step and may
 * run only once.
 */
package de.lorletec.common.checkin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class VisionResultDialogFragment_ViewBinding implements Unbinder {
    private VisionResultDialogFragment target;

    /**
     * Kept separately because unbind still needs the button to remove its click listener after the
     * target's field has been nulled.
     */
    private View buttonView;

    public VisionResultDialogFragment_ViewBinding(final VisionResultDialogFragment target, View source) {
        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);

        View buttonView = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
        target.button = Utils.castView(buttonView, R.id.button, "field 'button'", Button.class);
        this.buttonView = buttonView;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap leads to
        // only one dismiss call.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View doClick) {
                target.onButtonClick();
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        VisionResultDialogFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.title = null;
        target.message = null;
        target.button = null;
        target.icon = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
