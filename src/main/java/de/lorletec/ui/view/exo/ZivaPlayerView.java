package de.lorletec.ui.view.exo;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * The view the livestream player shows its video in, with rounded corners when it is not full
 * screen.
 */
public class ZivaPlayerView extends FrameLayout {

    private int corners;

    public ZivaPlayerView(Context context) {
        this(context, null);
    }

    public ZivaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads corners on each outline pass, so setCorners only needs to invalidate the
                // outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corners);
            }
        });
        // Clipping to the outline is what rounds the children's corners as well.
        setClipToOutline(true);
    }

    /**
     * @param radius the corners' radius (px; 0: square)
     */
    public void setCorners(int radius) {
        corners = radius;
        // Without this, a new radius shows only after the next size change.
        invalidateOutline();
    }
}
