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
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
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
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                item.setIcon(icon);
            }
        }
    }
}
