package de.lorletec.common.utils;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shrinks text views of a laid-out container so each one's text fits its width on one line.
 */
public class AutosizeText {

    private final ViewGroup container;

    /**
     * Gives the views (of one container) one text size, at most their current one, at which each
     * text fits its view.
     */
    public static void apply(TextView... views) {
        if (views.length > 0 && views[0].getParent() instanceof ViewGroup) {
            // Pixels divided by scaledDensity give sp. For example, 42px at 3.0 is 14sp.
            float sp = views[0].getTextSize() / views[0].getResources().getDisplayMetrics().scaledDensity;
            new AutosizeText((ViewGroup) views[0].getParent()).autosize(Math.round(sp), views);
        }
    }

    public AutosizeText(ViewGroup container) {
        this.container = container;
    }

    /**
     * Gives the views one text size: the largest up to maxSp at which every text fits its view.
     * The sizes are worked out once the container is laid out.
     */
    public void autosize(int maxSp, TextView... views) {
        // Posted, so the views have been laid out and have widths.
        container.post(() -> {
            float density = container.getResources().getDisplayMetrics().scaledDensity;
            // Shared across all views and only ever lowered, so it ends at the size the tightest
            // view needs.
            int size = maxSp;
            Paint paint = new Paint();
            for (TextView view : views) {
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                CharSequence text = view.getText();
                // Views not laid out yet, or without text, do not limit the size.
                if (width <= 0 || text == null) {
                    continue;
                }
                paint.setTypeface(view.getTypeface());
                // Never below 1sp, even if the text does not fit then.
                while (size > 1) {
                    paint.setTextSize(size * density);
                    // Measured as a single line.
                    if (paint.measureText(text, 0, text.length()) <= width) {
                        break;
                    }
                    size--;
                }
            }
            for (TextView view : views) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        });
    }
}
