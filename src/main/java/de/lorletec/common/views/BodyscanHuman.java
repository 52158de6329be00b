/*
 * Draws a head circle and five rounded boxes for the trunk, arms and legs, and writes each part's
 * text in its box. Each public setter goes through set, which stores the value, looks up the
 * optional label string and invalidates the view so onDraw paints again. onDraw takes each box's
 * text from getText, so the text drawn and the text returned are the same. The boxes' places are
 * fractions of the view's width and height, so the figure stretches with the view.
 */
package de.lorletec.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.fitmitlisa.R;

import java.util.Locale;

/**
 * A body figure with a value (kg) on the trunk, each arm and each leg, the limbs labelled (e.g.
 * "Arm l.").
 */
public class BodyscanHuman extends View {

    /**
     * Indices into values and labels, and the order of the boxes in onDraw; the part numbers of
     * getText follow them.
     */
    private static final int BODY = 0, LEFT_ARM = 1, RIGHT_ARM = 2, LEFT_LEG = 3, RIGHT_LEG = 4;

    /**
     * Until a part is set its value is 0 and its label null, so it shows "0.0".
     */
    private final float[] values = new float[5];
    private final String[] labels = new String[5];
    private final Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BodyscanHuman(Context context) {
        this(context, null);
    }

    public BodyscanHuman(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(ContextCompat.getColor(context, R.color.bodyscan_bar_color2));
        text.setColor(ContextCompat.getColor(context, R.color.primary_text));
        // 11 sp: scaledDensity follows the user's font size setting.
        text.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Label 0 means no label, so the trunk shows only its number.
     */
    public void setBody(float value) {
        set(BODY, value, 0);
    }

    public void setLeftArm(float value, int label) {
        set(LEFT_ARM, value, label);
    }

    public void setRightArm(float value, int label) {
        set(RIGHT_ARM, value, label);
    }

    public void setLeftLeg(float value, int label) {
        set(LEFT_LEG, value, label);
    }

    public void setRightLeg(float value, int label) {
        set(RIGHT_LEG, value, label);
    }

    /**
     * @return the value shown on the part (0 body, 1 left arm, 2 right arm, 3 left leg, 4 right
     * leg) as text
     */
    public String getText(int part) {
        // Locale.ROOT keeps a dot as decimal sign in any device language; 12.34f gives "12.3". A
        // part outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        String v = String.format(Locale.ROOT, "%.1f", values[part]);
        return labels[part] == null ? v : labels[part] + " " + v;
    }

    private void set(int part, float value, int label) {
        values[part] = value;
        // 0 stands for no label; any other value is read as a string resource id.
        labels[part] = label == 0 ? null : getContext().getString(label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // the parts' boxes: trunk in the middle, arms beside it, legs below
        RectF[] parts = {
                new RectF(w * .35f, h * .15f, w * .65f, h * .55f),
                new RectF(w * .05f, h * .15f, w * .32f, h * .50f),
                new RectF(w * .68f, h * .15f, w * .95f, h * .50f),
                new RectF(w * .20f, h * .58f, w * .48f, h * .98f),
                new RectF(w * .52f, h * .58f, w * .80f, h * .98f)};
        // The head sits centred above the trunk with a radius of 6% of the height, so it ends at
        // 13%, just above the boxes at 15%.
        canvas.drawCircle(w / 2, h * .07f, h * .06f, shape);
        for (int i = 0; i < parts.length; i++) {
            canvas.drawRoundRect(parts[i], 8, 8, shape);
            // The centre is used as text baseline, so the text sits slightly above the box's
            // middle.
            canvas.drawText(getText(i), parts[i].centerX(), parts[i].centerY(), text);
        }
    }
}
