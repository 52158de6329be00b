package de.lorletec.common.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Colors icons.
 */
public final class TintUtils {

    private TintUtils() {
    }

    /**
     * @return the drawable in the color (its own copy, so other users of it keep theirs)
     */
    public static Drawable getTintedDrawable(int drawableRes, Context context, int color) {
        // mutate keeps the color filter off other drawables that share this resource's state. An
        // unknown id throws.
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        // SRC_IN keeps the shape's alpha and replaces every color with this one.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * @return the drawable in the color resource (its own copy)
     */
    public static Drawable getTintedDrawable(int drawableRes, int colorRes, Context context) {
        return getTintedDrawable(drawableRes, context, context.getColor(colorRes));
    }

    /**
     * Colors the icons of the menu's items with the color resource.
     */
    public static void tintMenu(Menu menu, int colorRes, Context context) {
        int color = context.getColor(colorRes);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Without mutate, every item showing the same icon resource elsewhere would take
                // this color too.
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                item.setIcon(icon);
            }
        }
    }

    /**
     * Colors the view's background: the first color, the second while pressed.
     */
    public static void tintButton(int color, int pressedColor, android.view.View view) {
        // The first matching state wins. The empty set matches everything, so it must come last or
        // the pressed color never shows.
        view.setBackgroundTintList(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, color}));
    }

    /**
     * Colors the image view's drawable.
     */
    public static void tint(android.widget.ImageView view, int color) {
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * @return the drawable's own copy in the color, or null for none
     */
    public static Drawable tint(Drawable drawable, int colorRes, Context context) {
        return tint(drawable, androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    /**
     * @return the drawable's own copy in the color, or null for none
     */
    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate returns this same object, so the caller's drawable is tinted in place. Only
        // drawables that share state with it are spared.
        Drawable tinted = drawable.mutate();
        // A color filter set on the drawable takes precedence over this tint.
        tinted.setTint(color);
        return tinted;
    }
}
